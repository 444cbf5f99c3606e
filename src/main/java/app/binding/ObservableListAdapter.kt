/*
 * Base recycler adapter that shows an ObservableArrayList through data binding: subclasses choose
 * the layout per view type, rows are inflated as bindings, and each item is written into binding
 * variables on bind. The list is not observed here; a callback such as AdapterListCallback must
 * forward its changes.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ObservableListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var items: ObservableArrayList<T>? = null


	inner class BindingViewHolder<V>(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

		val binding = DataBindingUtil.bind<ViewDataBinding>(binding.root)
	}


	@LayoutRes
	abstract fun getLayoutResId(viewType: Int): Int


	final override fun getItemCount(): Int {

		// A null list shows as empty.
		return items?.size ?: 0
	}


	final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val itemHolder = holder as BindingViewHolder<T>
		// Binding a row while no list is set throws.
		val items = requireNotNull(items)
		val item = items[position]

		requireNotNull(itemHolder.binding).run {

			// Data binding variable ids
			setVariable(6, null)
			// executePendingBindings applies the values at once, so a reused row never shows the
			// previous item for a frame.
			setVariable(1, item)
			executePendingBindings()
		}
	}


	final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		val layoutResId = getLayoutResId(viewType)
		val layoutInflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutResId, parent, false)

		return BindingViewHolder<T>(binding)
	}
}
