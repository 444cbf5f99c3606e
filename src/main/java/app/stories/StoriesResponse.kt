/*
 * Holds one stories response (a widget, its stories and a base template) and moves it between JSON
 * and a Parcel. Parser.parse reads the top-level object and hands the widget to WidgetParser, each
 * story to Story.Parser and the config object to WidgetTemplateParser. For parceling,
 * writeToParcel writes a 0/1 presence flag before each of the three parts. CREATOR reads them back
 * in the same order, so both sides must change together.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.analytics2.JsonUtils
import app.widget.ExperienceType
import app.widget.WidgetType
import org.json.JSONObject
import java.util.Date

data class StoriesResponse(
    val widget: Widget?,
    val stories: ArrayList<Story>?,
    val widgetBaseTemplate: WidgetBaseTemplate?
) : Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag tells createFromParcel whether widget data follows; without it, a null widget
        // could not be told apart from the next value.
        if (widget == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widget.writeToParcel(out, flags)
        }

        if (stories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes ahead of the stories so the reader knows how many Story records to
            // read.
            out.writeInt(stories.size)
            stories.forEach { it.writeToParcel(out, flags) }
        }

        if (widgetBaseTemplate == null) out.writeInt(0)
        else {
            out.writeInt(1)
            widgetBaseTemplate.writeToParcel(out, flags)
        }

    }

    object Parser {
        /**
         * Only stories is required. getJSONArray throws JSONException when the key is missing or
         * is not an array, so such a response fails to parse, while an absent widget or config
         * just gives null.
         */
        fun parse(obj: JSONObject) = StoriesResponse(
            WidgetParser(if (obj.has("widget")) obj.optJSONObject("widget") else null),
            obj.getJSONArray("stories").let { arr ->
                val list = ArrayList<Story>()
                for (i in 0 until (arr?.length() ?: 0)) {
                    list.add(Story.Parser.parse(arr.getJSONObject(i)))
                }
                list
            },
            WidgetTemplateParser(if (obj.has("config")) obj.optJSONObject("config") else null)
        )

        /**
         * Maps the widget JSON object to a Widget and returns null when there is none.
         */
        object WidgetParser : Function1<JSONObject?, Widget?> {
            override fun invoke(p1: JSONObject?): Widget? {
                p1 ?: return null
                return Widget(
                    id = JsonUtils.optLong("id", p1),
                    name = JsonUtils.optString(p1, "name", "")!!,
                    accountId = JsonUtils.optString(p1, "account_id", "")!!,
                    published = JsonUtils.optBoolean(p1, "published", false),
                    type = JsonUtils.optString(p1, "type", "")?.let { t ->
                        when {
                            // Only the exact carousel value selects CAROUSEL; any other type
                            // string becomes GRID.
                            t == WidgetType.CAROUSEL.value -> WidgetType.CAROUSEL
                            else -> WidgetType.GRID
                        }
                    },
                    // A missing experience type is treated as a story
                    experienceType = JsonUtils.optString(p1, "experience_type", "").let { t ->
                        when {
                            t == ExperienceType.SHORTS.value -> ExperienceType.SHORTS
                            else -> ExperienceType.STORY
                        }
                    },
                    autoplay = JsonUtils.optBoolean(p1, "autoplay", false),
                    autoplayDelay = JsonUtils.optInt(0, "autoplay_delay", p1),
                    arrowStyle = JsonUtils.optString(p1, "arrow_style", ""),
                    configuration = JsonUtils.optParsed(p1, "configuration", { WidgetConfiguration.parse(it, p1) }),
                    showTitle = JsonUtils.optBoolean(p1, "show_title", false),
                    widgetTitle = JsonUtils.optString(p1, "widget_title", ""),
                    planName = JsonUtils.optString(p1, "plan_name", ""),
                    openLinksInModal = JsonUtils.optBoolean(p1, "open_links_in_modal", false),
                    openLinksInModalDesktop = JsonUtils.optBoolean(p1, "open_links_in_modal_desktop", false),
                    backgroundColor = JsonUtils.optString(p1, "background_color", ""),
                    defaultDirection = JsonUtils.optString(p1, "default_direction", ""),
                    skipBookend = JsonUtils.optBoolean(p1, "skip_bookend", false),
                    updatedAt = Date(JsonUtils.optLong("updated_at", p1)),
                    itemEffect = JsonUtils.optString(p1, "item_effect", ""),
                    textPosition = if (p1.has("text_position")) p1.getString("text_position") else "",
                    additionalProps = p1.getJSONArray("additional_props").let { arr ->
                        val list = ArrayList<String>()
                        // The additional_props array read above is required, because getJSONArray
                        // throws when it is missing. Every element must be a JSON object and is
                        // stored as its JSON text.
                        for (i in 0 until (arr?.length() ?: 0)) {
                            list.add(arr.getJSONObject(i).toString())
                        }
                        list
                    },
                    altCdnUrls = JsonUtils.optParsed(p1, "altCdnUrls", { AltCdnUrlsParser.invoke(it) }),
                    // The column count only applies to grid widgets
                    gridColumnsCount = if (p1.has("grid_columns_count") &&
                        JsonUtils.optString(p1, "type", "")?.let { t ->
                            when {
                                // The type is resolved again here with the same rule. A carousel
                                // with grid_columns_count 4 still gets 1 column, while a grid
                                // widget reads the count with 1 as its fallback.
                                t == WidgetType.CAROUSEL.value -> WidgetType.CAROUSEL
                                else -> WidgetType.GRID
                            }
                        }?.value == WidgetType.GRID.value
                    ) JsonUtils.optInt(1, "grid_columns_count", p1) else 1,
                    adsConfig = JsonUtils.optParsed(p1, "adsConfig", { AdsConfigParser.invoke(it) }),
                    additionalPropsMobile = run {
                        // additional_props_mobile is optional: a missing array gives an empty
                        // list, and each element is read as a string by position.
                        p1.optJSONArray("additional_props_mobile")?.let { jsonArray ->
                            List(jsonArray.length()) { index -> jsonArray.optString(index) }
                        } ?: emptyList()
                    },
                )
            }
        }

        /**
         * Reads the base template from the response's config object; each missing string becomes
         * empty and a missing hasNext becomes false.
         */
        object WidgetTemplateParser : Function1<JSONObject?, WidgetBaseTemplate?> {
            override fun invoke(p1: JSONObject?): WidgetBaseTemplate? {
                p1 ?: return null
                return WidgetBaseTemplate(
                    mode = (if (p1.has("mode")) p1.getString("mode") else "") ?: "",
                    baseWidgetJsUrl = (if (p1.has("baseWidgetJsUrl")) p1.getString("baseWidgetJsUrl") else "") ?: "",
                    baseTemplateLastHash = (if (p1.has("baseTemplateLastHash")) p1.getString("baseTemplateLastHash") else "") ?: "",
                    hasNext = if (p1.has("hasNext")) p1.getBoolean("hasNext") else false,
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesResponse> = object : Parcelable.Creator<StoriesResponse> {
            // Reads in exactly the order writeToParcel wrote: flag and widget, then flag, size and
            // stories, then flag and template.
            override fun createFromParcel(source: Parcel): StoriesResponse = StoriesResponse(
                if (source.readInt() == 0) null else Widget.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null
                else {
                    val size = source.readInt()
                    // The list is sized from the written count and filled by reading that many
                    // stories back to back.
                    val list = ArrayList<Story>(size)
                    repeat(size) { list.add(Story.CREATOR.createFromParcel(source)) }
                    list
                },
                if (source.readInt() != 0) WidgetBaseTemplate.CREATOR.createFromParcel(source) else null,
            )

            // Required by Parcelable.Creator; returns an array of nulls of the requested length.
            override fun newArray(size: Int): Array<out StoriesResponse?> = arrayOfNulls(size)
        }
    }
}
