/*
 * Receives events raised by the story web page and turns them into viewer actions: database writes
 * for started and seen stories, audio state, paging the ViewPager2, sharing and key-value storage.
 * Paging reads and moves the viewer's shared pendingPageIndex, which StoryPageChangeListener also
 * sets on each selected page. Many events are passed on to each of the viewer's handlers. Database
 * work runs in the fragment's lifecycleScope, so it is cancelled once the fragment is destroyed.
 */
package app.gesture

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.barcode.LazyBitMatrix
import app.media.Preferences
import app.widget.AudioState
import app.widget.ExperienceType
import app.story.PresentationEntity
import app.story.SeenEntity
import app.stories2.StoryTracker
import kotlinx.coroutines.launch
import org.json.JSONObject
import sdk.SdkSession

class StorifymeJsBridge(
    private val viewer: StoryViewerFragment
) : StorifymeJavaScriptInterface() {

    override fun onStoryStartedEvent(storyId: Long) {
        viewer.lifecycleScope.launch {
            var presentationEntity = PresentationEntity(storyId)
            // The presentation row is inserted (in its own transaction) before the tracker is
            // told about it.
            viewer.storiesRepository.database.storyDao().insertPresentation(presentationEntity)
            StoryTracker.markPresented(presentationEntity)
        }
    }

    override fun onSlideOpen(json: JSONObject) {
        // Handlers get the current page and the number of stories, both read at the moment the
        // event arrives.
        viewer.handlers.forEach { h -> h.onSlideOpen(json, viewer.pendingPageIndex.get(), viewer.sliderAdapter.stories.size) }
    }

    override fun onSlideSeen(json: JSONObject) {
        json.toString()
        // A message without a story field is ignored; a value that is not a number makes getLong
        // throw.
        val storyId = json.ifHas("story") { it.getLong("story") }
        if(storyId != null) {
            viewer.lifecycleScope.launch {
                markStoryAsSeen(viewer, storyId)
            }
        }
    }

    override fun onStoryUnMuted(json: JSONObject) {
        viewer.sliderAdapter.audioControl.setCurrentState(AudioState.UNMUTED)
    }

    override fun onStoryMuted(json: JSONObject) {
        viewer.sliderAdapter.audioControl.setCurrentState(AudioState.MUTED)
    }

    override fun onStoryLoadStarted(json: JSONObject) {
        // Only a load start seen while isRefreshing is false tells the handlers the page is shown;
        // after that, further load starts stay quiet while the flag remains true.
        if(!viewer.isRefreshing) {
            viewer.handlers.forEach { h -> h.onPageShown(viewer.pendingPageIndex.get()) }
        }
        viewer.isRefreshing = true
    }

    override fun onAdLoaded(json: JSONObject) {
        SdkSession.instance
    }

    override fun onAdFailed(json: JSONObject) {
        SdkSession.instance
        // A failed ad moves on to the next story through the navigation handler.
        viewer.accessibilityHelper.viewer.navigationHandler.onOpenNextStory()
    }

    override fun onOpenNextStory() {
        // SHORTS experiences resume through the handlers instead of paging the pager.
        when(viewer.experienceType){
            ExperienceType.SHORTS -> {
                viewer.handlers.forEach { it.resumeStory(true) }
                return
            }
            else -> {}
        }
        // With 5 pages at index 3, 3 < 4, so the index becomes 4 and the pager scrolls there; at
        // index 4 the viewer is finished and the current storyId reopened.
        val index = viewer.pendingPageIndex.get()
        // With no adapter the count is 0, so every index takes the finish branch.
        val totalCount = viewer.viewPager.adapter?.itemCount ?: 0
        when {
            index < totalCount - 1 -> {
                val newIndex = viewer.pendingPageIndex.incrementAndGet()
                viewer.viewPager.setCurrentItem(newIndex, true)
            }
            else -> {
                viewer.finishViewer()
                viewer.openStory(viewer.storyId)
            }
        }
    }

    override fun onOpenPrevStory() {
        when {
            // At page 0 there is no previous page, so the viewer is finished and the current story
            // reopened instead.
            viewer.pendingPageIndex.get() > 0 -> {
                viewer.viewPager.setCurrentItem(viewer.pendingPageIndex.decrementAndGet(), true)
            }
            else -> {
                viewer.finishViewer()
                viewer.openStory(viewer.storyId)
            }
        }
    }

    override fun onStoryClosed(json: JSONObject) {
        // Only a message carrying both a widget id and a story id closes the viewer and opens that
        // story; otherwise nothing happens.
        val widgetId = json.ifHas("widget") { it.getLong("widget") }
        if(widgetId != null) {
            val storyId = json.ifHas("story") { it.getLong("story") }
            if(storyId != null) {
                viewer.accessibilityHelper.finishAndOpenStory(storyId)
            }
        }
    }

    override fun onShareStory(storyId: Long, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A null title leaves the chooser with the system's default title.
        viewer.startActivity(Intent.createChooser(shareIntent, null))
        viewer.sliderAdapter.stories.firstOrNull { it.story.id == storyId }?.let {
            SdkSession.instance
        }
    }

    override fun onStorageSet(key: String, value: String) {
        Preferences.putString(key, value)
    }

    override fun onStorageGet(storyId: Long, key: String) {
        val storageValue = Preferences.getString(key)
        try {
            // The value is sent only while the fragment is added and not detached; every
            // StoryPageFragment child receives it along with the storyId.
            if (viewer.isAdded && !viewer.isDetached) {
                val fragments = viewer.childFragmentManager.fragments
                fragments.forEach { f ->
                    val sf = f as? StoryPageFragment
                    sf?.passStorageValue(storyId, key, storageValue)
                }
            }
        } catch (ex: Exception) {
            // Errors are logged and reported together with the slider entry of the current story,
            // which may be null.
            Log.e(viewer.logTag, ex.message, ex)
            val id = SliderDataBridge.stories.firstOrNull { it.story.id == viewer.storyId }
            LazyBitMatrix().logException(ex.message ?: "Fragment exception storageGet", ex, id)
        }
    }

    override fun onStorageClear(key: String) {
        Preferences.getInstance()
        SdkSession.instance.settingsPrefs.edit().remove("calbedex_me_$key").apply()
    }

    override fun onPreventSwipeStart() {
        // Turning off user input holds the pager on the current page while the web page handles
        // the swipe.
        viewer.isUserDragging = true
        viewer.viewPager.isUserInputEnabled = false
        viewer.handlers.forEach { it.onNavigationEnabledChanged(true) }
    }
}

/** The value [read] takes from this object when it has [key], else null. */
private fun <T> JSONObject.ifHas(key: String, read: (JSONObject) -> T): T? = if (has(key)) read(this) else null

/**
 * Saves when the story was seen (in its own transaction) and tells the tracked strips, as the
 * presentation of a started story is saved.
 */
private suspend fun markStoryAsSeen(viewer: StoryViewerFragment, storyId: Long) {
    val seenEntity = SeenEntity(storyId)
    viewer.storiesRepository.database.storyDao().insertSeen(seenEntity)
    StoryTracker.markSeen(seenEntity)
}
