/*
 * Remembers, per widget, the slide each story was last on, and builds the page parameter a story
 * opens with. load must run first: it sets the active widgetId and resume mode and reads the saved
 * state from the SDK settings. getResumeParam and saveLastSlide then work on that state. Being a
 * single process-wide object, it holds one active widget at a time.
 */
package app.gesture

import app.widget.PlaybackOptions
import app.util.PlaybackKeys
import sdk.SdkSession
import java.io.Serializable
import org.json.JSONObject

object StoryResumeStore {
    var state: WidgetResumeState? = null
        
    var widgetId: Long? = null
    var resumeMode: PlaybackOptions? = null
    val storiesByWidget = mutableMapOf<Long, MutableList<Long>>()

    fun load(widgetId: Long, maybeMode: PlaybackOptions?) {
        this.widgetId = widgetId
        // Without an initialized session, or with nothing saved, the widget starts with no saved
        // slides.
        val json = if (SdkSession.isInitialized()) SdkSession.instance.settingsPrefs.getString(PlaybackKeys.keyFor(this.widgetId ?: 0, "playback_"), null) else null
        state = when(json) {
            null -> WidgetResumeState(
                widgetId, LinkedHashMap()
            )
            else -> {
                try {
                    val jsonObject = JSONObject(json)
                    val lastSlidesJson = jsonObject.getJSONObject("storiesLastPresentedSlides")
                    val lastSlides = LinkedHashMap<Long, String>()
                    lastSlidesJson.keys().forEach { lastSlides[it.toLong()] = lastSlidesJson.getString(it) }
                    WidgetResumeState(
                        jsonObject.getLong("widgetId"),
                        lastSlides
                    )
                } catch (ex: Exception) {
                    WidgetResumeState(
                        widgetId, LinkedHashMap()
                    )
                }

            }
        }
        // A missing mode means resuming where the story stopped.
        this.resumeMode = maybeMode ?: PlaybackOptions.ALWAYS_RESUME_STORY_WHERE_STOPPED
        if (maybeMode == PlaybackOptions.RESTART_STORIES_WHEN_OPEN) {
            // RESTART_STORIES_WHEN_OPEN clears the opened list on each load, so stories restart
            // once per opening; under RESTART_STORIES_ON_APP_LAUNCH the list lasts as long as the
            // process.
            storiesByWidget[widgetId] = mutableListOf()
        }
    }

    fun getResumeParam(storyId: Long): String? {
        val wId = widgetId ?: return null
        if (!storiesByWidget.containsKey(wId)) storiesByWidget[wId] = mutableListOf()
        // Checked before adding, so the first call for a story sees false and later calls see
        // true.
        val wasOpened = storiesByWidget[wId]!!.contains(storyId)
        storiesByWidget[wId]!!.add(storyId)
        return when(resumeMode ?: PlaybackOptions.ALWAYS_RESUME_STORY_WHERE_STOPPED) {
            PlaybackOptions.ALWAYS_RESUME_STORY_WHERE_STOPPED -> {
                // Returns null when no slide was saved for this story.
                state?.lastSlides?.get(storyId)?.let { "page=$it" }
            }
            PlaybackOptions.RESTART_STORIES_ON_APP_LAUNCH,
            PlaybackOptions.RESTART_STORIES_WHEN_OPEN -> {
                // Under a restart mode, the first open of story 7 saves slide 1 and returns
                // page=1; later opens return whatever slide was saved since.
                if (wasOpened) {
                    state?.lastSlides?.get(storyId)?.let { "page=$it" }
                } else {
                    saveLastSlide(1, storyId)
                    "page=1"
                }
            }
        }
    }

    fun saveLastSlide(slide: Int, storyId: Long) {
        val state = state ?: return
        // Slides are stored as strings, and every save rewrites the whole map as one JSON value;
        // apply writes it in the background.
        state.lastSlides.put(storyId, slide.toString())
        val bundleJson = JSONObject()
        bundleJson.put("widgetId", state.widgetId)
        val storiesLastPresentedSlidesJson = JSONObject()
        state.lastSlides.forEach { (storyId, slide) ->
            storiesLastPresentedSlidesJson.put(storyId.toString(), slide)
        }
        bundleJson.put("storiesLastPresentedSlides", storiesLastPresentedSlidesJson)
        SdkSession.instance.settingsPrefs.edit().putString(PlaybackKeys.keyFor(this.widgetId ?: 0, "playback_"), bundleJson.toString()).apply()
    }

    class WidgetResumeState(
        val widgetId: Long,
        val lastSlides: LinkedHashMap<Long, String>
    ) : Serializable
}
