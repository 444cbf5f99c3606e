/*
 * Forwards changes from an observable list to a recycler adapter so the shown rows follow the
 * list. Range changes, inserts and removals become matching notify calls, while whole-list changes
 * and moves fall back to a full refresh.
 */
package app.binding

import android.annotation.SuppressLint
import androidx.databinding.ObservableList

class AdapterListCallback(val adapter: ObservableListAdapter<Any>) : ObservableList.OnListChangedCallback<ObservableList<Any>>() {

	@SuppressLint("NotifyDataSetChanged")
	final override fun onChanged(sender: ObservableList<Any>) {

		adapter.notifyDataSetChanged()
	}


	final override fun onItemRangeChanged(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {

		adapter.notifyItemRangeChanged(positionStart, itemCount)
	}


	final override fun onItemRangeInserted(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {

		adapter.notifyItemRangeInserted(positionStart, itemCount)
	}


	@SuppressLint("NotifyDataSetChanged")
	final override fun onItemRangeMoved(sender: ObservableList<Any>, fromPosition: Int, toPosition: Int, itemCount: Int) {

		// A move can span itemCount rows, which notifyItemMoved cannot express, so every row is
		// rebound instead.
		adapter.notifyDataSetChanged()
	}


	final override fun onItemRangeRemoved(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) {

		adapter.notifyItemRangeRemoved(positionStart, itemCount)
	}
}
