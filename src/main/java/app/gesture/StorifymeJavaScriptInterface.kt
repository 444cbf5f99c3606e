/*
 * Parses JSON messages posted by page script through executeAction and routes each one by its
 * action string to an overridable hook. Every hook runs as a coroutine on the main dispatcher.
 * Parsing happens on the calling thread before the launch, so a malformed message throws to the
 * caller and nothing is dispatched. Most events pass the whole message object to their hook, while
 * story start, swipe blocking, share and storage events first pull typed values out of the nested
 * data object. Subclasses override only the hooks they need, and each default does nothing.
 */
package app.gesture

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import sdk.SdkSession

/**
 * Base bridge; централизует обработку JS-событий.
 * Сабклассы могут переопределить нужные колбэки.
 */
abstract class StorifymeJavaScriptInterface {
    /**
     * The main dispatcher puts every hook on the UI thread. SupervisorJob keeps one failed
     * coroutine from cancelling the scope, so later messages still launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The annotation exposes this method to script in the web view. Such calls arrive off the main
     * thread, which is why the work below is launched on the main scope.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun executeAction(message: String?) {
        message ?: return
        val json = JSONObject(message)
        // A message with no action key gives a null type, which falls to the else branch.
        val type = if (json.has("action")) json.getString("action") else null

        scope.launch {
            when (type) {
                "STORY_ANALYTICS_EVENT" -> {
                    val data = if (json.has("data")) json.getJSONObject("data") else null
                    val action = if (data?.has("action") == true) data.getString("action") else null
                    if (action != null) {
                        if (action == "story_started") {
                            val rawId = data!!.opt("story_id")
                            // story_id may arrive as a number or as text. "42" and 42 both give
                            // 42L, while a fractional number such as 42.5 or a non-numeric string
                            // gives null, so no hook is called.
                            val storyId = when (rawId) {
                                is Long -> rawId
                                is Int -> rawId.toLong()
                                is String -> rawId.toLongOrNull()
                                else -> null
                            }
                            if (storyId != null) {
                                onStoryStartedEvent(storyId)
                            }
                        }
                        SdkSession.instance
                    }
                }

                "STORY_SLIDE_OPEN" -> {
                    onSlideOpen(json)
                }

                "STORY_SEEN" -> {
                    onSlideSeen(json)
                }

                "AD_LOADED" -> {
                    onAdLoaded(json)
                }

                "AD_FAILED" -> {
                    onAdFailed(json)
                }

                "STORY_CLOSED" -> {
                    onStoryClosed(json)
                }

                "STORY_MUTED" -> {
                    onStoryMuted(json)
                }

                "STORY_UNMUTED" -> {
                    onStoryUnMuted(json)
                }

                "STORY_LOADED" -> {

                }

                "STORY_LOAD_STARTED" -> {
                    onStoryLoadStarted(json)
                }

                "PREVENT_SWIPE_ACTION" -> {
                    val data = json.optJSONObject("data")
                    val value = data?.opt("value")
                    // Only a JSON boolean true starts the hook; false or the string "true" does
                    // nothing.
                    if (value == true) {
                        onPreventSwipeStart()
                    }
                }

                "OPEN_NEXT_STORY" -> {
                    onOpenNextStory()
                }

                "OPEN_PREV_STORY" -> {
                    onOpenPrevStory()
                }

                "STORY_ACTION" -> {
                    val data = json.optJSONObject("data")
                    if (data?.opt("type") == "SHARE_STORY") {
                        val shareData = data.optJSONObject("data")
                        if (shareData != null) {
                            // A share needs a string url, or the whole handler stops. The id is
                            // used only when it parsed as an Int, so a missing id or one too large
                            // for Int becomes 0. Returning after the hook skips the generic path
                            // below.
                            val url = shareData.opt("url") as? String ?: return@launch
                            val id = (shareData.opt("id") as? Int)?.toLong() ?: 0L
                            onShareStory(id, url)
                            return@launch
                        }
                    }
                    // Reached for any non-share action, or for a share without a nested data
                    // object.
                    val jsonObject = if (json.has("data")) json.getJSONObject("data") else null
                    val type = if (jsonObject?.has("type") == true) jsonObject.getString("type") else null
                    if (type != null) {
                        SdkSession.instance
                    }
                }

                "SHOPPING_EVENT" -> {
                    val jsonObject = if (json.has("data")) json.getJSONObject("data") else null
                    val type = if (jsonObject?.has("type") == true) jsonObject.getString("type") else null
                    if (type != null) {
                        SdkSession.instance
                    }
                }

                "STORAGE_SET" -> {
                    val data = if (json.has("data")) json.optJSONObject("data") else null
                    // Stops when the message has no data object.
                    val key = data?.optString("key") ?: return@launch
                    val value = data.optString("value") ?: return@launch
                    onStorageSet(key, value)
                }

                "STORAGE_GET" -> {
                    val data = if (json.has("data")) json.optJSONObject("data") else null
                    val key = data?.optString("key") ?: return@launch
                    // optLong falls back to 0 when storyId is missing or not numeric, so the hook
                    // can receive 0.
                    val value = data.optLong("storyId")
                    onStorageGet(value, key)
                }

                "STORAGE_CLEAR" -> {
                    val data = if (json.has("data")) json.optJSONObject("data") else null
                    val key = data?.optString("key") ?: return@launch
                    onStorageClear(key)
                }

                else -> {
                    json.toString()
                }
            }
        }
    }

    /**
     * Called only for story_started analytics events with a readable id.
     */
    open fun onStoryStartedEvent(storyId: Long) {

    }

    @Throws(JSONException::class)
    open fun onSlideOpen(json: JSONObject) {

    }

    @Throws(JSONException::class)
    open fun onSlideSeen(json: JSONObject) {

    }

    open fun onAdLoaded(json: JSONObject) {

    }

    open fun onAdFailed(json: JSONObject) {

    }

    @Throws(JSONException::class)
    open fun onStoryClosed(json: JSONObject) {
    }

    open fun onStoryMuted(json: JSONObject) {

    }

    open fun onStoryUnMuted(json: JSONObject) {

    }

    open fun onStoryLoadStarted(json: JSONObject) {

    }

    // Хуки для конкретных действий (опционально переопределить)
    open fun onPreventSwipeStart() {}

    open fun onOpenPrevStory() {}

    open fun onOpenNextStory() {}

    open fun onShareStory(id: Long, url: String) {}

    open fun onStorageSet(key: String, value: String) {}

    open fun onStorageGet(storyId: Long, key: String) {}

    open fun onStorageClear(key: String) {}

}
