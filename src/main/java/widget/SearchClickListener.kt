package widget

import android.view.View

internal class SearchClickListener(
    private val owner: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Scrolls forward by one widget width, the mirror of ClickHandler kind 0.
            0 -> with(owner as StoriesView) { recycler.smoothScrollBy(width, 0) }
            // Kind 1 was a material SearchView click lambda merged in by R8.
            else -> (owner as Function0<*>?)?.invoke()
        }
    }
}
