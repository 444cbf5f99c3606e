/*
 * Turns the two-argument selection callback into a Boolean-only function that passes the seller id
 * of its bound item.
 */
package cz.welnorex.portmonka.products.filter

import cz.welnorex.portmonka.products.subcategories.FilterItem

class FilterSelectionCallback(
    private val onSelectionChanged: (sellerId: Int, isSelected: Boolean) -> Unit,
    private val filter: FilterItem
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        onSelectionChanged(filter.sellerId, isSelected)
    }
}
