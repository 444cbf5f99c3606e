/*
 * Holds one prebuilt composable lambda that draws the activation logo icon at the theme icon size,
 * tinted with the headline text colour and hidden from accessibility services.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import cz.welnorex.portmonka.promos.R
import theme.Dimensions
import theme.getColors

internal object ActivationLayoutSingletons {
    /**
     * Being a val in an object, this is one lambda instance that every caller shares on every
     * recomposition.
     */
    val activationIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_t_mobile_logo),
            contentDescription = null,
            modifier = Modifier.size(Dimensions.iconSize),
            tint = getColors().textColors.headline,
        )
    }
}
