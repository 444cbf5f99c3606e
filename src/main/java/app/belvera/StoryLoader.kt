package app.belvera

import androidx.room.withTransaction
import app.network.ApiSettings
import app.calbedex.config.WidgetConfig
import app.calbedex.enums.ConfigKind
import app.calbedex.model.StoryWithSeen
import app.calbedex.model.WidgetWithStories
import app.stories.StoriesResponse
import app.story.StoryEntity
import com.calbedex.android_sdk.db.StorifymeDatabase
import mapping.toWidgetEntity
import sdk.SdkSession

internal class StoryLoader(
    private val widgetId: Long?,
    private val settings: WidgetConfig?,
    private val database: StorifymeDatabase,
) {
    private val api = ApiSettings.instance()

    private val mode: ConfigKind
        get() = settings?.getDisplayMode() ?: ConfigKind.ALL

    /**
     * Empty tag lists add nothing to the key. Saving and loading both build the key here, so
     * stored rows match the query.
     */
    private fun buildTags(): String {
        val previews = settings?.previewTags?.let { if (it.items.isEmpty()) "" else it.format() }.orEmpty()
        val tags = settings?.tags?.let { if (it.items.isEmpty()) "" else it.format() }.orEmpty()
        return "$previews$tags"
    }

    suspend fun loadStories(): WidgetWithStories? {
        // Throws if the loader was built without a widget id.
        val widget = database.widgetDao().getWidget(
            id = widgetId!!,
            tags = buildTags(),
            contentType = mode.value,
            accountId = SdkSession.getInstance().accountId,
        )
        val stories = database.storyDao().getStories(
            widgetId = widgetId,
            tags = buildTags(),
            contentType = mode.value,
        )
        val baseTemplate = database.baseTemplateDao().getTemplate()
        widget?.let {
            // Only the first 50 stories are reordered. The rest are placed ahead of them in the
            // result.
            val previewStories = stories.take(MAX_WIDGET_PRESENTATIONS)
            val otherStories = stories.drop(MAX_WIDGET_PRESENTATIONS)
            val prioritize = it.widgetConfiguration.prioritySeenStoryAfterPresentationDate
            val (seen, unseen) = previewStories.partition { item -> item.isSeen }
            val (seenPrioritized, seenRest) = seen.partition { item -> item.hasSeenAfterPresentation && prioritize }
            val (unseenPrioritized, unseenRest) = unseen.partition { item -> item.hasSeenAfterPresentation && prioritize }
            // Order is unseen-prioritized, unseen, seen-prioritized, seen. When the widget flag is
            // off, both prioritized lists are empty.
            var preview = unseenPrioritized + (unseenRest + (seenPrioritized + seenRest))
            try {
                // Stories with a position take that slot; the rest fill the remaining gaps in order.
                if (preview.any { item -> item.story.position != null }) {
                    val size = preview.size
                    val ordered = MutableList<StoryWithSeen?>(size) { null }
                    for (item in preview) {
                        val position = item.story.position
                        if (position != null) {
                            // Out-of-range positions are clamped. With 50 previews, position 80
                            // lands at index 49 and -3 at index 0.
                            val index = position.coerceIn(0, size - 1)
                            if (ordered[index] == null) {
                                ordered[index] = item
                            }
                        }
                    }
                    val unpositioned = preview.filter { item -> item.story.position == null }.iterator()
                    for (index in ordered.indices) {
                        if (ordered[index] == null && unpositioned.hasNext()) {
                            ordered[index] = unpositioned.next()
                        }
                    }
                    // requireNoNulls throws when a slot is still empty. That happens when two
                    // stories clamp to the same index, because the later one is dropped. Example:
                    // 3 stories with positions 0, 0 and none give [A, C, null], which throws, and
                    // the catch keeps the seen/unseen order.
                    preview = ordered.requireNoNulls()
                }
            } catch (e: Exception) {
                // Keep the default order when the positions leave gaps.
            }
            return WidgetWithStories(
                widget = it,
                stories = otherStories + preview,
                baseTemplate = baseTemplate,
            )
        }
        return null
    }

    suspend fun saveStories(response: StoriesResponse?): Boolean {
        val currentResponse = response ?: return false
        val mappedWidget = currentResponse.widget?.toWidgetEntity() ?: return false
        // Overwrites the response values so saved rows carry the same tag and mode keys that
        // loadStories queries by.
        mappedWidget.tags = buildTags()
        mappedWidget.contentType = mode.value
        val entities = currentResponse.stories?.map {
            StoryEntity(
                it.id,
                mappedWidget.id,
                mappedWidget.tags,
                it.pages,
                mode.value,
                it.title,
                it.handle,
                it.thumbnailUrl,
                it.isAd,
                it.url ?: "",
                it.shareUrl ?: "",
                it.posterUrl,
                it.videoUrl,
                it.avatarUrl,
                it.authorName,
                it.language,
                it.type,
                it.isLive,
                it.createdAt,
                it.updatedAt,
                it.format,
                it.position,
                it.duration,
            )
        }
        // A null or empty story list writes nothing and reports false.
        if (!entities.isNullOrEmpty()) {
            database.withTransaction {
                database.storyDao().insertAll(entities)
            }
            return true
        }
        return false
    }

    private companion object {
        private const val MAX_WIDGET_PRESENTATIONS = 50
    }
}
