/*
 * Renders the custom-card entry as a row built from a shared composable, the localized button
 * label and the shape for a middle list position, calling the given callback on click.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.menu.getItemShape
import shape.ShapeAppearance

class CustomCardContent(
    val onCustomCardClicked: () -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        val text = stringResource(id = R.string.add_card_custom_button)
        CardRowItem(ComposableSingletons.lambda_1, text, onCustomCardClicked, shape = getItemShape(ShapeAppearance.MIDDLE))
    }
}
