/*
 * Holds the five groups of pass fields and an optional transit type read from JSON, with each
 * group defaulting to an empty list when its name is absent. collectAllFields tags every field
 * with the group it came from and then joins all groups into one list.
 */
package cz.welnorex.portmonka.passes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.welnorex.portmonka.passes.model.api.PassField
import cz.welnorex.portmonka.passes.model.enums.FieldType

@JsonClass(generateAdapter = true)
data class FieldsList(
    @Json(name = "auxiliaryFields")
    val auxiliaryFields: List<PassField> = listOf(),
    @Json(name = "backFields")
    val backFields: List<PassField> = listOf(),
    @Json(name = "headerFields")
    val headerFields: List<PassField> = listOf(),
    @Json(name = "primaryFields")
    val primaryFields: List<PassField> = listOf(),
    @Json(name = "secondaryFields")
    val secondaryFields: List<PassField> = listOf(),
    @Json(name = "transitType")
    val transitType: String? = null
) {
    /**
     * Sets fieldType on the PassField objects held in the lists, so the tags stay on those objects
     * after the call. The result is ordered header, primary, secondary, back, auxiliary, whatever
     * the JSON order; for example one header and two back fields give [header, back, back].
     */
    fun collectAllFields(): ArrayList<PassField> {
        auxiliaryFields.forEach {
            it.fieldType = FieldType.AUXILIARY
        }
        backFields.forEach {
            it.fieldType = FieldType.BACK
        }
        headerFields.forEach {
            it.fieldType = FieldType.HEADER
        }
        primaryFields.forEach {
            it.fieldType = FieldType.PRIMARY
        }
        secondaryFields.forEach {
            it.fieldType = FieldType.SECONDARY
        }

        return headerFields.plus(primaryFields)
            .plus(secondaryFields)
            .plus(backFields)
            .plus(auxiliaryFields) as ArrayList<PassField>
    }
}
