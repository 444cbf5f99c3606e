/*
 * Receives a script evaluation result from StoryPageFragment and, only when that fragment holds
 * story data, reads the shared SDK session.
 */
package app.gesture

import android.webkit.ValueCallback
import sdk.SdkSession

/**
 * Callback for evaluateJavascript calls made by StoryPageFragment.
 */
class PlayerScriptCallback(
    private val playerView: StoryPageFragment
) : ValueCallback<String?> {
    override fun onReceiveValue(result: String?) {
        playerView.storyData?.let {
            SdkSession.instance
        }
    }
}
