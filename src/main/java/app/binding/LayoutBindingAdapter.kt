/*
 * Uses the single layout in layoutRes for every row, whatever the view type.
 */
package app.binding

import androidx.annotation.LayoutRes

class LayoutBindingAdapter<T>() : ObservableListAdapter<T>() {

	@LayoutRes
	var layoutRes: Int = 0


	final override fun getLayoutResId(viewType: Int) = layoutRes
}
