package app.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.net.URLEncoder

/**
 * Settings an app may give a stories strip: which stories it shows (display mode, preview tags
 * and tags), extra parameters of its requests, and the viewer's reading direction. Parcelled to
 * the viewer.
 */
@Parcelize
class WidgetConfig(
    private val displayMode: ConfigKind? = null,
    val previewTags: Tags? = null,
    val tags: Tags? = null,
    val pathParams: Params = Params(),
    val queryParams: Params = Params(),
    private val form: Map<String, String>? = null,
    val layoutDirection: LayoutDirection2? = null,
) : Parcelable {

    fun getDisplayMode(): ConfigKind = displayMode ?: ConfigKind.ALL

    fun formParams(): Map<String, String>? = form

    /**
     * Tags that select stories; format() is the key they are requested and stored by.
     */
    @Parcelize
    class Tags(val items: List<String>) : Parcelable {
        fun format(): String = items.joinToString(",")
    }

    /**
     * Request parameters; toQueryString() gives them URL-encoded as key=value pairs.
     */
    @Parcelize
    class Params(val values: Map<String, String> = emptyMap()) : Parcelable {
        fun toQueryString(): String = values.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
    }
}
