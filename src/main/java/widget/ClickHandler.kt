package widget

import android.view.View

internal class ClickHandler(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // kind decides how owner is cast; an owner of the wrong type throws ClassCastException.
        when (kind) {
            // Scrolls back by one widget width.
            0 -> with(owner as StoriesView) { recycler.smoothScrollBy(-width, 0)  }
            // Other kinds were navigation / scanner library click lambdas merged in by R8.
        }
    }
}
