package adapters

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterListCallback
import app.binding.LayoutBindingAdapter
import app.binding.ObservableListAdapter

/**
 * Binding adapter that shows an observable list in a RecyclerView, one data binding row layout per
 * item (the item is bound as "item"), and follows the list's changes.
 */
object ListBindingAdapter {

    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, items: ObservableArrayList<T>?, @LayoutRes layoutRes: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? LayoutBindingAdapter<T>
            ?: LayoutBindingAdapter<T>().also { recyclerView.adapter = it }
        adapter.layoutRes = layoutRes
        if (adapter.items !== items) {
            @Suppress("UNCHECKED_CAST")
            val callback = AdapterListCallback(adapter as ObservableListAdapter<Any>)
            (items as ObservableArrayList<Any>?)?.addOnListChangedCallback(callback)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
