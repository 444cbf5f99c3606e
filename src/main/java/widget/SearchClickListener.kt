package widget

import android.view.View
import androidx.room.d_2
import com.google.android.material.search.SearchView

internal class SearchClickListener(
    private val owner: Any?,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Scrolls forward by one widget width, the mirror of ClickHandler kind 0.
            0 -> with(owner as StoriesView) { recycler.smoothScrollBy(width, 0) }
            1 -> SearchView.a(owner as SearchView, view)
            else -> (owner as d_2?)?.invoke()
        }
    }
}
