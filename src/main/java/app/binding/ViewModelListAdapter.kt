/*
 * Base list adapter that diffs submitted lists with the given callback and binds rows through data
 * binding. The view type a subclass returns is inflated directly as the layout resource, and each
 * row gets its item in BR.item and the optional view model in BR.vm.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class ViewModelListAdapter<T>(
	diffCallback: DiffUtil.ItemCallback<T>,
	private val viewModel: ViewModel? = null) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

	final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val itemHolder = holder as ViewModelViewHolder<T>
		val item = getItem(position)

		itemHolder.binding.run {

			setVariable(BR.item, item)
			// The view model comes from the holder, where it was set once when the row was
			// created.
			setVariable(BR.vm, itemHolder.viewModel)
			executePendingBindings()
		}
	}


	final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
		return ViewModelViewHolder<T>(viewModel, binding!!)
	}


	/**
	 * Payloads are ignored: a partial update rebinds the whole row exactly as a full bind does.
	 */
	final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

		val itemHolder = holder as ViewModelViewHolder<T>
		val item = getItem(position)

		itemHolder.binding.run {

			setVariable(BR.item, item)
			setVariable(BR.vm, itemHolder.viewModel)
			executePendingBindings()
		}
	}
}
