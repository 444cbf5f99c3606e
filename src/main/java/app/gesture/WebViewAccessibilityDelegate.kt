/*
 * Gives a view a labelled accessibility click action that runs onClick, and places the view after
 * the page's WebView in the screen reader's traversal order.
 */
package app.gesture

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class WebViewAccessibilityDelegate(
    private val fragment: StoryPageFragment,
    private val label: String,
    private val onClick: () -> Unit
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        // Super runs first so the default node data is kept before the traversal hint and action
        // are added.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.setTraversalAfter(fragment.webView)
        val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(
            AccessibilityNodeInfoCompat.ACTION_CLICK,
            label 
        )
        info.addAction(action)
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        // Only clicks are handled here; other actions go to the default behaviour, and its result
        // is returned.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            onClick()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
