/*
 * On every scroll change, asks the owner to refresh its scroll button visibility and then reads
 * the session instance.
 */
package widget

import android.view.View

internal class ScrollChangeListener(private val owner: StoriesView) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        owner.updateScrollButtonsVisibility()

        // Fails if the session instance was never initialized
        @Suppress("UNUSED_EXPRESSION")
        sdk.SdkSession.instance
    }
}
