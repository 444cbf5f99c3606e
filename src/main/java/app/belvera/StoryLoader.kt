/*
 * Fetches a widget's stories from the service, saves them in the Room database and reads them back
 * ordered for display. loadWidgetStories sends the request, passes the parsed response to
 * saveStories and then reads through loadStories, so the stories it emits always come from the
 * database. Saved rows are keyed by widget id, the buildTags string and the display mode value,
 * and loadStories and getAdsConfig query with the same keys. The settings given to the constructor
 * therefore decide which saved rows a read finds. Ads are fetched separately and not saved.
 */
package app.belvera

import androidx.room.withTransaction
import app.network.ApiSettings
import app.network.HttpMethod
import app.widget.WidgetConfig
import app.widget.ConfigKind
import app.calbedex.model.StoryWithSeen
import app.calbedex.model.WidgetWithStories
import app.stories.AdsSource
import app.stories.StoriesResponse
import app.story.AdsConfigEntity
import com.calbedex.android_sdk.db.StorifymeDatabase
import com.calbedex.android_sdk.repository.exceptions.EmptyFlowResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapping.toConfigurationEntity
import mapping.toFontEntities
import mapping.toWidgetEntity
import org.json.JSONObject
import sdk.SdkSession

internal class StoryLoader(
    private val widgetId: Long?,
    private val settings: WidgetConfig?,
    val database: StorifymeDatabase,
) {
    private val api = ApiSettings.instance

    /**
     * Content type key for saving and reading; falls back to ConfigKind.ALL when there are no
     * settings or they give no mode.
     */
    private val mode: ConfigKind
        get() = settings?.getDisplayMode() ?: ConfigKind.ALL

    /**
     * Joins the formatted preview tags and then the tags with no separator; a null or empty list
     * adds nothing, so no settings give an empty string.
     */
    private fun buildTags(): String {
        val previews = settings?.previewTags?.let { if (it.items.isEmpty()) "" else it.format() }.orEmpty()
        val tags = settings?.tags?.let { if (it.items.isEmpty()) "" else it.format() }.orEmpty()
        return "$previews$tags"
    }

    /**
     * One load of the strip: Loading, then the widget's stories as the service sends them (saved
     * first), or the saved ones when the request fails. Without saved stories the load ends with
     * the request's error, or EmptyFlowResultException when nothing failed.
     */
    fun loadWidgetStories(loadType: Int): Flow<StoryLoadState> = flow {
        emit(StoryLoadState.Loading)
        var failure: Exception? = null
        try {
            val path = "stories/" + SdkSession.getInstance().accountId + "/widget/" + widgetId + "/mobile"
            val body = api.requests.request(HttpMethod.GET, path, settings)
            saveStories(StoriesResponse.Parser.parse(JSONObject(body)))
        } catch (e: Exception) {
            failure = e
        }
        // This runs outside the try, so a database error or a null widgetId ends the flow with an
        // exception instead of an Error state.
        val stories = loadStories()
        emit(if (stories != null) StoryLoadState.Success(stories) else StoryLoadState.Error(failure ?: EmptyFlowResultException()))
    }.flowOn(Dispatchers.IO)

    /**
     * The ads of the widget's ads settings, as stories: Success with an AdsSource, or Error when
     * the request fails.
     */
    fun loadAdsMobile(adsConfig: AdsConfigEntity): Flow<StoryLoadState> = flow {
        emit(StoryLoadState.Loading)
        val state = try {
            val path = "stories/" + SdkSession.getInstance().accountId + "/widget/" + adsConfig.widgetId + "/ads/mobile"
            val response = StoriesResponse.Parser.parse(JSONObject(api.requests.request(HttpMethod.GET, path, settings)))
            StoryLoadState.Success(AdsSource(response.stories))
        } catch (e: Exception) {
            StoryLoadState.Error(e)
        }
        emit(state)
    }.flowOn(Dispatchers.IO)

    /** The ads settings saved with the widget, or null while the widget or its ads settings aren't saved. */
    suspend fun getAdsConfig(widgetId: Long): AdsConfigEntity? = database.widgetDao().getWidget(
        id = widgetId,
        tags = buildTags(),
        contentType = mode.value,
        accountId = SdkSession.getInstance().accountId,
    )?.adsConfig

    /**
     * Returns null when the widget isn't saved under this loader's keys. Only the first 50 stories
     * are reordered: unseen before seen, then moved to their positions. Stories beyond the first
     * 50 keep the DAO's order and come first in the result, followed by the reordered ones.
     * widgetId must be non-null, or the !! throws.
     */
    suspend fun loadStories(): WidgetWithStories? {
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
            val previewStories = stories.take(MAX_WIDGET_PRESENTATIONS)
            val otherStories = stories.drop(MAX_WIDGET_PRESENTATIONS)
            // The stored widget settings carry no "prioritise seen stories after presentation" flag.
            val prioritize = false
            // With prioritize false both prioritized lists stay empty, so this only puts unseen
            // stories before seen ones, each group keeping its order.
            val (seen, unseen) = previewStories.partition { item -> item.isSeen }
            val (seenPrioritized, seenRest) = seen.partition { item -> item.hasSeenAfterPresentation && prioritize }
            val (unseenPrioritized, unseenRest) = unseen.partition { item -> item.hasSeenAfterPresentation && prioritize }
            var preview = unseenPrioritized + (unseenRest + (seenPrioritized + seenRest))
            try {
                // Stories with a position take that slot; the rest fill the remaining gaps in order.
                if (preview.any { item -> item.story.position != null }) {
                    val size = preview.size
                    val ordered = MutableList<StoryWithSeen?>(size) { null }
                    for (item in preview) {
                        val position = item.story.position
                        if (position != null) {
                            // Out-of-range positions are clamped: with 3 stories, position 7 goes
                            // to slot 2 and -1 to slot 0. When two stories claim one slot, the
                            // later one is left out.
                            val index = position.coerceIn(0, size - 1)
                            if (ordered[index] == null) {
                                ordered[index] = item
                            }
                        }
                    }
                    val unpositioned = preview.filter { item -> item.story.position == null }.iterator()
                    // Example: with A at position 1 and B and C unpositioned, A takes slot 1, B
                    // slot 0 and C slot 2. If B also had position 1, slot 2 would stay null and
                    // requireNoNulls would throw.
                    for (index in ordered.indices) {
                        if (ordered[index] == null && unpositioned.hasNext()) {
                            ordered[index] = unpositioned.next()
                        }
                    }
                    preview = ordered.requireNoNulls()
                }
            } catch (e: Exception) {
                // Keep the default order when the positions leave gaps.
            }
            return WidgetWithStories(
                widgetWithConfig = it,
                stories = ArrayList(otherStories + preview),
                widgetBaseTemplate = baseTemplate,
            )
        }
        return null
    }

    /**
     * Stamps the widget and stories with this loader's tags and mode so loadStories finds them.
     * Returns false without writing when the response, its widget or its stories are missing or
     * empty. Otherwise the widget, its configuration when present, its fonts and the stories are
     * written in one transaction.
     */
    suspend fun saveStories(response: StoriesResponse?): Boolean {
        val currentResponse = response ?: return false
        val mappedWidget = currentResponse.widget?.toWidgetEntity() ?: return false
        mappedWidget.tags = buildTags()
        mappedWidget.contentType = mode.value
        val entities = currentResponse.stories?.map {
            it.toEntity(mappedWidget.id, mode.value, mappedWidget.tags)
        }
        if (!entities.isNullOrEmpty()) {
            database.withTransaction {
                database.widgetDao().insertWidget(mappedWidget)
                currentResponse.widget.configuration?.let {
                    database.widgetDao().insertConfiguration(it.toConfigurationEntity(mappedWidget.id, currentResponse.widget))
                }
                database.widgetDao().insertFonts(currentResponse.widget.toFontEntities())
                database.storyDao().insertAll(entities)
            }
            return true
        }
        return false
    }

    private companion object {
        /**
         * Count of leading stories that loadStories reorders by seen state and position.
         */
        private const val MAX_WIDGET_PRESENTATIONS = 50
    }
}
