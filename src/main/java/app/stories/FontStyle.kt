package app.stories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A font of the widget configuration: its kind (type), family name and the service's font id.
 */
@Parcelize
data class FontStyle(val type: String, val family: String, val fontId: String?) : Parcelable {

    object FontStyleParser {
        /**
         * A null object, or one without a family, gives null.
         */
        fun fromJson(json: JSONObject?): FontStyle? {
            json ?: return null
            val family = json.optString("family", "").takeIf { it.isNotEmpty() } ?: return null
            return FontStyle(json.optString("type", ""), family, if (json.isNull("id")) null else json.optString("id"))
        }
    }
}
