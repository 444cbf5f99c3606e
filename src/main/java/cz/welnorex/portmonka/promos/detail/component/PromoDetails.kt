/*
 * Wraps a promo's title and HTML description in a full-width card with uniform padding. A fresh
 * PromoDetailsContent is built on each call and invoked with the card's content receiver, which
 * must therefore be a ColumnScope.
 */
package cz.welnorex.portmonka.promos.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import theme.Dimensions

@Composable
fun PromoDetails(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    PortmonkaCard(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(Dimensions.normal100)
    ) {
        PromoDetailsContent(
            title = title,
            description = description
        ).invoke(this)
    }
}
