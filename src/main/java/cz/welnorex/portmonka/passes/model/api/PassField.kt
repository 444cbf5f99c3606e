/*
 * Describes one pass field as parsed from JSON and turns it into a PassFieldEntity tied to a pass.
 * The conversion fills in gaps. It picks one display string, gives header fields a right alignment
 * when none is set, and joins the date and time styles into a composite only when both are
 * present.
 */
package cz.welnorex.portmonka.passes.model.api

import androidx.annotation.Keep
import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import app.pass.db.PassFieldEntity
import app.pass.item.DateCompositeStyle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PassField(
    @Json(name = "key") var key: String,
    @Json(name = "label") var label: String?,
    @Json(name = "value") var value: String?,
    @Json(name = "attributedValue") var attributedValue: String?,
    @Json(name = "changeMessage") var changeMessage: String?,
    @Json(name = "currencyCode") var currencyCode: String?,
    @Json(name = "textAlignment") var textAlignment: TextAlignment?,
    @Json(name = "numberStyle") var numberStyle: NumberStyle?,
    @Json(name = "dateStyle") var dateStyle: DateTimeStyle?,
    @Json(name = "timeStyle") var timeStyle: DateTimeStyle?,
    @Json(name = "isRelative") var isTimeDateRelative: Boolean?,

    var fieldType: FieldType? = null
) {

    /**
     * Only a HEADER field gets a default, which is RIGHT; every other type, including a null
     * fieldType, gets null.
     */
    private fun getDefaultTextAlignment(): TextAlignment? {
        return when (fieldType) {
            FieldType.HEADER -> TextAlignment.RIGHT
            else -> null
        }
    }

    fun convertToEntity(passId: String): PassFieldEntity {
        // The shown text prefers attributedValue, then value, then "". An explicit textAlignment
        // beats the header default. A DateCompositeStyle is built only when dateStyle and
        // timeStyle are both non-null, with relative defaulting to false. For example, dateStyle
        // SHORT with timeStyle null gives no composite at all.
        return PassFieldEntity(
            key,
            label,
            attributedValue ?: value ?: "",
            changeMessage,
            fieldType,
            passId,
            textAlignment ?: getDefaultTextAlignment(),
            currencyCode,
            numberStyle,
            if (dateStyle != null && timeStyle != null) DateCompositeStyle(
                dateStyle!!,
                timeStyle!!,
                isTimeDateRelative ?: false
            ) else null
        )
    }
}
