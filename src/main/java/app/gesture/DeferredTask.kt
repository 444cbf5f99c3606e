package app.gesture

import androidx.compose.ui.platform.AndroidComposeView

// Runs one of several deferred actions, selected by type.
class DeferredTask(
    private val view: Any,
    private val type: Int
) : Runnable {

    override fun run() {
        // view must match type, or the cast throws ClassCastException. Type 0 requests
        // accessibility focus on a PlayerView.
        when (type) {
            0 -> (view as PlayerView).requestAccessibilityFocus(true)
            1 -> AndroidComposeView.b(view as AndroidComposeView)
            else -> r0.j.g(view as r0.j)
        }
    }
}
