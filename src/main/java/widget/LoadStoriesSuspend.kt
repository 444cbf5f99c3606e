/*
 * LoadStoriesSuspend turns each StoryLoadState of a stories load into changes on one StoriesView,
 * with loadType 1 acting as a full load and any other value as an incremental one. Errors set the
 * loading state: an end of pagination counts as success and marks the last page, while other
 * errors show FAILED only on a full load. A Success applies the widget configuration to the theme,
 * adds thumbnail URL variants, cuts the list to the story limit, and gives it to the adapter. It
 * then starts the ads flow, updates visibility and hands the stories to any pending viewer
 * callback. Both Error and Success end by setting view.loaded to false; Loading leaves it
 * unchanged.
 */
package widget

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.stories.AdsSource
import app.widget.AdProvider
import app.media.ImageLoader
import app.network.LoadStatus
import app.calbedex.model.StoryWithSeen
import app.calbedex.model.WidgetWithStories
import app.belvera.StoryLoadState
import app.ui.ViewTask
import app.viewer.ViewerCallbacks
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import com.calbedex.android_sdk.repository.exceptions.EndOfPaginationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Handles StoryLoadState emissions (Loading / Error / Success) of a StoriesView
 * load, updating the loading state, the widget theme, the adapter data and the
 * layout of the view.
 */
internal class LoadStoriesSuspend(private val loadType: Int, private val view: StoriesView, private val widgetId: Long) {
    suspend operator fun invoke(result: StoryLoadState) {
        when {
            result is StoryLoadState.Loading -> {
                // The loading state is only shown for a full load.
                if (loadType == 1) {
                    view.updateLoadingState(view, LoadStatus.LOADING)
                }
            }
            result is StoryLoadState.Error -> {
                val e = result.error
                when {
                    // Running out of pages is not a failure here, so the view shows SUCCESS and
                    // releaseOnDetach is set to record that no further page exists.
                    e is EndOfPaginationException -> {
                        view.updateLoadingState(view, LoadStatus.SUCCESS)
                        view.retryCount = loadType
                        view.releaseOnDetach = true
                    }
                    e is EmptyFlowResultException -> { /* no-op — silently ignored */ }
                    else -> {
                        if (loadType == 1) {
                            view.updateLoadingState(view, LoadStatus.FAILED)
                        }
                    }
                }
                // This runs after every error kind, including the ignored empty result, so loaded
                // is cleared on every Error.
                view.loaded = false
            }
            else -> {
                // StoryLoadState.Success
                view.updateLoadingState(view, LoadStatus.SUCCESS)

                // The data may be null or hold no widget; then storiesList is empty and the
                // configuration block is skipped, but the adapter below still receives the empty
                // list.
                @Suppress("UNCHECKED_CAST")
                val successData = (result as StoryLoadState.Success).data as WidgetWithStories?
                val widgetWithConfig = successData?.widgetWithConfig
                val storiesList = successData?.stories ?: emptyList()

                // Mark the last page once the template reports that there is no next page.
                if (!view.releaseOnDetach) {
                    // lastPage is null when there is no base template, which leaves the flag as it
                    // was. Once the flag is true this block is skipped, so a later page cannot set
                    // it back to false.
                    val lastPage = successData?.widgetBaseTemplate?.let { baseTemplate ->
                        !baseTemplate.hasNext
                    }
                    if (lastPage != null) {
                        view.releaseOnDetach = lastPage
                    }
                }

                if (widgetWithConfig != null) {
                    val widgetConfig = widgetWithConfig.configuration
                    val widgetEntity = widgetWithConfig.widget
                    view.widgetTheme.apply {
                        config = widgetConfig
                        widgetSettings = widgetEntity
                        customProperties = widgetWithConfig.fonts
                    }
                    // The theme is filled in before sizing, so size and layout are computed from
                    // the newly applied configuration.
                    view.updateSizeFromStories(view, storiesList)

                    // In Dynamic layout mode, release the fixed height pin if the
                    // cached size was used for the initial display.
                    if (view.layoutMode == WidgetLayout.DYNAMIC &&
                        view.useCachedHeightForInitialViewDisplaying
                    ) {
                        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    if (loadType == 1) {
                        view.refreshLayout(view, storiesList.size)
                    }

                    // Fill each story's thumbnail URL variants once, one per provider key.
                    for (storyWithSeen in storiesList) {
                        val sizes = widgetEntity.altCdnUrls
                        if (sizes != null) {
                            val story = storyWithSeen.story
                            // The thumbnail falls back from thumbnail to resizedPoster to
                            // originalPoster; if all three are null, no URL variants are added for
                            // that story.
                            val thumbnailUrl = story.thumbnail ?: story.resizedPoster ?: story.originalPoster
                            if (thumbnailUrl != null) {
                                val urls = story.ignoredItems
                                // Filling only an empty list keeps repeated Success emissions from
                                // adding the same variants twice. An empty resolved URL is
                                // skipped, so the list can end with 0, 1 or 2 entries.
                                if (urls.isEmpty()) {
                                    ImageLoader.resolveUrl(thumbnailUrl, sizes["c77"])
                                        .takeIf { it.isNotEmpty() }
                                        ?.let { urls.add(it) }
                                    ImageLoader.resolveUrl(thumbnailUrl, sizes["aws"])
                                        .takeIf { it.isNotEmpty() }
                                        ?.let { urls.add(it) }
                                }
                            }
                        }
                    }
                }

                widgetWithConfig?.widget?.id

                storiesList.filter { it.seenAt != null }.toString()

                // Apply the story display limit of the widget config.
                // A limit of -1 means show all.
                val libView = view.widgetTheme
                val widgetTheme = libView.overrides
                val storyLimit = widgetTheme?.storyLimit ?: -1
                // With storyLimit 3 and 5 stories, the first 3 are kept. With a limit of -1, or
                // only 2 stories, the whole list is used unchanged.
                val storyIdsWithLimit = if (storyLimit == -1 || storiesList.size <= storyLimit) {
                    storiesList
                } else storiesList.subList(0, storyLimit)

                // ids come from the full storiesList and not from the limited list, so the
                // adapter's id array can list more stories than it displays.
                val ids = storiesList.map { it.story.id }.toLongArray()
                if (loadType == 1) {
                    // Full refresh: submit the new list to the adapter.
                    view.storiesAdapter.updateStories(
                        ids, storyIdsWithLimit, storiesList
                    ) {
                        view.storiesAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Incremental load: new stories go first, followed by the
                    // adapter's existing stories that are still present.
                    val oldList = view.storiesAdapter.stories
                    // Merge example: the old adapter list is [A,B,C] and the new limited list is
                    // [D,B,A]. Then toAdd is [D] and existingItems is [A,B], taken in old order
                    // but as the new objects, so listToUse is [D,A,B] and C is dropped.
                    val newListMap = storyIdsWithLimit.associateBy { it.story.id }
                    val oldMap = oldList.map { it.story.id }.toSet()
                    val existingItems = oldList.mapNotNull { oldItem ->
                        newListMap[oldItem.story.id]
                    }
                    val toAdd = storyIdsWithLimit.filter { it.story.id !in oldMap }
                    val listToUse = toAdd + existingItems
                    val diffCallback =
                        StoriesDiffCallback(view.storiesAdapter.stories, listToUse)
                    // The diff is computed against the adapter's list before updateStories
                    // replaces it. It is dispatched only in the update callback, so the change
                    // notifications match the new data.
                    val diffResult = DiffUtil.calculateDiff(
                        diffCallback
                    )
                    view.storiesAdapter.updateStories(
                        ids, listToUse, storiesList
                    ) {
                        diffResult.dispatchUpdatesTo(view.storiesAdapter)
                    }
                }

                // Ads: if the widget config enables ads and the provider is not
                // CUSTOM, load them in a separate coroutine and attach them to the view.
                val adsEntity = widgetWithConfig?.adsConfig
                if (adsEntity != null && adsEntity.enabled) {
                    if (adsEntity.provider != AdProvider.CUSTOM) {
                        // flowWithLifecycle collects only while the view's lifecycle is at least
                        // CREATED, and launchIn ties the job to lifecycleScope. flowOn runs the
                        // upstream load on the IO dispatcher, and distinctUntilChanged drops
                        // repeated equal emissions.
                        view.storyRepository.loadAdsMobile(adsEntity)
                            .flowWithLifecycle(view.lifecycle, Lifecycle.State.CREATED)
                            .distinctUntilChanged()
                            .flowOn(Dispatchers.IO)
                            .onEach {
                                // Only a Success replaces adsSource; Loading and Error emissions
                                // leave the previous ads in place.
                                if (it is StoryLoadState.Success) {
                                    view.adsSource = it.data as AdsSource
                                }
                            }.launchIn(view.lifecycleScope)
                    }
                }

                // The recycler is measured at its exact current width with an unbounded height, so
                // its content is measured at full height.
                view.recycler.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        view.recycler.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.UNSPECIFIED
                )
                view.recycler.measuredHeight

                view.updateWidgetVisibility()

                // A pending viewer callback receives the reloaded stories once.
                val viewerCallback = ViewerCallbacks.onStoriesReloaded
                if (viewerCallback != null) {
                    // Save the scroll state so it can be restored later
                    view.savedState =
                        view.recycler.layoutManager?.onSaveInstanceState()

                    // The null check means the ViewTask and the global layout listener are
                    // registered once per view, even when later reloads also find a pending
                    // callback.
                    if (view.maxValue == null) {
                        view.maxValue = ViewTask(view, 1)
                        view.viewTreeObserver.addOnGlobalLayoutListener(StoriesLayoutListener(view))
                    }

                    // The callback gets a copy of pendingStories, and the static slot is cleared
                    // next, so a later load does not call it again.
                    viewerCallback.invoke(ArrayList<StoryWithSeen>(view.storiesAdapter.pendingStories))
                    ViewerCallbacks.onStoriesReloaded = null
                }

                view.retryCount = loadType
                view.loaded = false
            }
        }
    }
}
