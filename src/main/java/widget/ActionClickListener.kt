/*
 * Reloads the owner's data on click, passing its current retry count.
 */
package widget

import android.view.View

internal class ActionClickListener(private val owner: StoriesView) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.loadData(owner.retryCount)
    }
}
