/*
 * Lists a pass's associated store identifiers, binding each row with the back-page dialog view
 * model.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import app.binding.ViewModelListAdapter
import app.pass.db.PassAssociatedStoreIdentifier
import cz.welnorex.portmonka.passes.ItemLayout
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogViewModel

class AssociatedStoreAdapter(viewModel: BackPageDialogViewModel) : ViewModelListAdapter<PassAssociatedStoreIdentifier>(ItemComparator, viewModel) {

	object ItemComparator : DiffUtil.ItemCallback<PassAssociatedStoreIdentifier>() {

		final override fun areItemsTheSame(oldItem: PassAssociatedStoreIdentifier, newItem: PassAssociatedStoreIdentifier): Boolean {

			// Rows are matched by packageUrl alone; when other fields differ, areContentsTheSame
			// reports a change and the row is rebound in place rather than replaced.
			return oldItem.packageUrl == newItem.packageUrl
		}


		final override fun areContentsTheSame(oldItem: PassAssociatedStoreIdentifier, newItem: PassAssociatedStoreIdentifier): Boolean = oldItem == newItem
	}


	/**
	 * Every row uses this one layout id as its view type, which the base class inflates directly.
	 */
	final override fun getItemViewType(position: Int) = ItemLayout.item_associated_store_identifier
}
