/*
 * Builds the seller filter sheet as a centred column: a heading, a hint, a card with a scrolling
 * list of seller switches, an apply button and a text that clears the selection. It keeps no state
 * of its own. Checked flags come in as selectionStates keyed by seller id, and every user action
 * goes straight out through the callbacks.
 */
package cz.welnorex.portmonka.products.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.util.getThemeColor
import app.util.getThemeTextStyle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaButton
import cz.welnorex.portmonka.designsystem.component.PortmonkaButtonDefaults
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.products.subcategories.FilterItem
import theme.AppTheme
import theme.Dimensions

/**
 * Only the card has a weight in the column, so it takes all the height left after the other
 * children are measured; the value does not change that split.
 */
private const val SELLERS_CARD_WEIGHT: Float = 0.2f

/**
 * Stateless: after a toggle the caller must pass a new selectionStates map, or the switches will
 * not change, because the rows read only this parameter.
 */
@Composable
fun FilterProductsSellersList (
    filters: List<FilterItem>,
    selectionStates: Map<Int, Boolean>,
    onFilterApplied: () -> Unit,
    onSelectionChanged: (sellerId: Int, isSelected: Boolean) -> Unit,
    onDropFilterValues: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterVertically puts normal100 between children and centres the group when
    // there is spare height.
    Column (
        modifier = modifier.padding (Dimensions.normal100),
        verticalArrangement = Arrangement.spacedBy (Dimensions.normal100, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text (
            modifier = Modifier.fillMaxWidth (),
            color = AppTheme.colors.textColors.headline,
            style = AppTheme.typography.paragraph.standard,
            text = stringResource (R.string.do_you_want_to_show_the_discounts_from_these_sellers),
            textAlign = TextAlign.Center
        )

        Text (
            modifier = Modifier.fillMaxWidth (),
            color = getThemeColor(),
            style = getThemeTextStyle(),
            text = stringResource (R.string.use_your_card_sellers),
            textAlign = TextAlign.Center
        )

        PortmonkaCard (
            modifier = Modifier.weight (SELLERS_CARD_WEIGHT),
            content = {
                LazyColumn {
                    // One switch row a seller, drawn by FilterItemComposable for its index.
                    items(filters.size) { index ->
                        with(FilterItemComposable(filters, selectionStates, onSelectionChanged)) { invoke(index) }
                    }
                }
            },
            contentPadding = PaddingValues (Dimensions.normal100)
        )

        // Only calls onFilterApplied; counting the selections and closing the sheet are left to
        // that callback.
        PortmonkaButton (
            onClick = onFilterApplied,
            label = stringResource (R.string.show_offers),
            modifier = Modifier
                .fillMaxWidth (1f)
                .padding (horizontal = Dimensions.normal100),
            colors = PortmonkaButtonDefaults.actionColors ()
        )

        // A clickable text instead of a button; a tap only calls onDropFilterValues.
        Text (
            modifier = Modifier
                .fillMaxWidth ()
                .clickable { onDropFilterValues () },
            style = getThemeTextStyle(),
            color = getThemeColor(),
            text = stringResource (R.string.drop_selection),
            textAlign = TextAlign.Center
        )
    }
}
