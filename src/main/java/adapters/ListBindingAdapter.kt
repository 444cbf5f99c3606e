/*
 * Connects a RecyclerView to an observable list: setItems reuses the view's LayoutBindingAdapter
 * or installs one. When a different list arrives, it moves the change callback from the old list
 * to the new one, keeping it per adapter in a weak map so it can be removed later.
 */
package adapters

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterListCallback
import app.binding.LayoutBindingAdapter
import app.binding.ObservableListAdapter
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Binding adapter that shows an observable list in a RecyclerView, one data binding row layout per
 * item (the item is bound as "item"), and follows the list's changes.
 */
object ListBindingAdapter {

    private val listCallbacks =
        WeakHashMap<Any, WeakReference<out ObservableList.OnListChangedCallback<out ObservableList<Any>>>>()

    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, items: ObservableArrayList<T>?, @LayoutRes layoutRes: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? LayoutBindingAdapter<T>
            ?: LayoutBindingAdapter<T>().also { recyclerView.adapter = it }
        adapter.layoutRes = layoutRes
        // Only a new list instance rewires the callback; passing the same list again only updates
        // the layout.
        if (adapter.items !== items) {
            // The old list's callback is removed first, so that list stops updating this adapter.
            listCallbacks.remove(adapter)?.get()?.let { old ->
                @Suppress("UNCHECKED_CAST")
                (adapter.items as? ObservableList<Any>)?.removeOnListChangedCallback(old)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = AdapterListCallback(adapter as ObservableListAdapter<Any>)
            (items as ObservableArrayList<Any>?)?.addOnListChangedCallback(callback)
            listCallbacks[adapter] = WeakReference(callback)
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }
}
