/*
 * Lists back-field items in one row layout; with no view model passed, each row's vm variable is
 * bound to null.
 */
package app.adapters

import app.binding.ViewModelListAdapter
import app.pass.item.BackFieldItem
import app.pass.item.BackFieldItemDiffCallback
import cz.welnorex.portmonka.passes.ItemLayout

class BackFieldAdapter : ViewModelListAdapter<BackFieldItem>(BackFieldItemDiffCallback) {

	final override fun getItemViewType(position: Int) = ItemLayout.item_back_field
}
