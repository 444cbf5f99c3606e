/*
 * Row holder that keeps a row's data binding together with the optional view model its variables
 * are bound to.
 */
package app.binding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

class ViewModelViewHolder<T>(
	val viewModel: ViewModel?,
	val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

	companion object {

		const val defaultViewType = 0
	}
}
