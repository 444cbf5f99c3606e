/*
 * Feeds PassItem lists to a ViewModelListAdapter built with the given view model, using one row
 * layout for every position. PassDiffCallback matches rows by id and rebinds a row only when the
 * old and new items differ by equals.
 */
package cz.welnorex.portmonka.passes.ui.fragment.page

import app.binding.ViewModelListAdapter
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import cz.welnorex.portmonka.passes.ItemLayout
import app.pass.item.PassItem

class PassListAdapter(viewModel: ViewModel) :
    ViewModelListAdapter<PassItem>(PassDiffCallback, viewModel) {

    /**
     * The view type is the layout id itself, so every row uses item_collapsed_pass.
     */
    override fun getItemViewType(position: Int) = ItemLayout.item_collapsed_pass

    object PassDiffCallback : DiffUtil.ItemCallback<PassItem>() {

        override fun areItemsTheSame(oldItem: PassItem, newItem: PassItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: PassItem, newItem: PassItem): Boolean = oldItem == newItem
    }
}
