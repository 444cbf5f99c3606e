package app.callbacks

import app.gesture.StoryViewerFragment

/**
 * Kind 1 (the story viewer posts it) shows the viewer's pages at the pending page. The other kinds
 * were library lambdas merged in by R8 (startup scheduling, Facebook's user data store, activity's
 * ComponentDialog, Compose's RippleHostView, a fetcher callback, zxing's capture), which run their own.
 */
class DelayedRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                (target as StoryViewerFragment).apply {
                    viewPager.adapter = sliderAdapter
                    // The adapter must be set first, because ViewPager2 ignores setCurrentItem
                    // while it has no adapter. Passing false jumps to the page without animation.
                    viewPager.setCurrentItem(pendingPageIndex.get(), false)
                }
            }
        }
    }
}
