/*
 * Keeps a RecyclerView in step with an ObservableList by forwarding the list's change callbacks to
 * the adapter's notify calls, and only while the adapter is attached to a RecyclerView. The row
 * layout id doubles as the view type, so onCreateViewHolder inflates it directly and each layout
 * keeps its own pool of holders. onBindViewHolder then puts the item and the view model into the
 * holder's binding.
 */
package uc

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows an observable list in a RecyclerView: each item in the data-binding row layout that
 * layoutOf names, bound as "item" together with the screen's view model as "vm". Follows the
 * list's changes.
 */
class BoundListAdapter<T>(
    private val items: ObservableList<T>,
    private val viewModel: Any?,
    private val layoutOf: (T) -> Int
) : RecyclerView.Adapter<BoundListAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)
        /**
         * The list reports a move as a range of rows, but notifyItemMoved moves one row at a time,
         * so a move refreshes everything.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    /**
     * The callback is added on attach and removed on detach, so the list stops holding the adapter
     * once the RecyclerView lets it go. List changes made while detached are not reported.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        items.addOnListChangedCallback(callback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        items.removeOnListChangedCallback(callback)
    }

    override fun getItemCount() = items.size

    /** The view type is the row's layout id. */
    override fun getItemViewType(position: Int) = layoutOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(BR.item, items[position])
        holder.binding.setVariable(BR.vm, viewModel)
        // Runs the binding now rather than on the next frame, so a recycled row never shows its
        // previous item's content.
        holder.binding.executePendingBindings()
    }
}
