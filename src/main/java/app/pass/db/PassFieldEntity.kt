/*
 * Maps one field of a pass to a Room row keyed by field key plus owning pass id, so a key may
 * repeat across passes but only once per pass. Deleting the parent PassEntity row deletes its
 * fields through the cascading foreign key. The embedded DateCompositeStyle puts its columns in
 * this same table. Equality, hashing and the string form cover the ten persisted properties and
 * leave out the transient changedText.
 */
package app.pass.db

import app.pass.item.DateCompositeStyle

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

import cz.welnorex.portmonka.passes.model.enums.FieldType
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.TextAlignment

/**
 * Entity for a field of a pass.
 */
@Entity(
    tableName = PassFieldEntity.NAME,
    primaryKeys = ["key", "passId"],
    foreignKeys = [
        ForeignKey(
            entity = PassEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["passId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * label and value are the only mutable columns. Both feed equals and hashCode, so an instance
 * keeps its hash only while they stay unchanged.
 */
class PassFieldEntity(
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "label") var label: String?,
    @ColumnInfo(name = "value") var value: String,
    @ColumnInfo(name = "changeMessage") val changeMessage: String?,
    @ColumnInfo(name = "fieldType") val fieldType: FieldType? = null,
    @ColumnInfo(name = "passId") val passId: String,
    @ColumnInfo(name = "textAlignment") val textAlignment: TextAlignment?,
    @ColumnInfo(name = "currencyCode") val currencyCode: String?,
    @ColumnInfo(name = "numberStyle") val numberStyle: NumberStyle?,
    @Embedded val dateCompositeStyle: DateCompositeStyle?
) {

    /**
     * Held only in memory: Room skips it on read and write, and it is left out of equals, hashCode
     * and toString. Two entities that differ only here compare equal.
     */
    @Ignore
    var changedText: String? = null

    override fun toString(): String {
        return "PassFieldEntity(key=$key, label=$label, value=$value, changeMessage=$changeMessage, fieldType=$fieldType, passId=$passId, textAlignment=$textAlignment, currencyCode=$currencyCode, numberStyle=$numberStyle, dateCompositeStyle=$dateCompositeStyle)"
    }

    /**
     * Folds each property in declaration order with multiplier 31, and a null adds 0. For example,
     * key "a" (hash 97) with a null label gives 97, then 31*97+0 = 3007.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        result = 31 * result + (changeMessage?.hashCode() ?: 0)
        result = 31 * result + (fieldType?.hashCode() ?: 0)
        result = 31 * result + passId.hashCode()
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (numberStyle?.hashCode() ?: 0)
        result = 31 * result + (dateCompositeStyle?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks the same ten properties as hashCode, so the two stay consistent; the embedded style
     * uses its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassFieldEntity) return false

        if (key != other.key) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (changeMessage != other.changeMessage) return false
        if (fieldType != other.fieldType) return false
        if (passId != other.passId) return false
        if (textAlignment != other.textAlignment) return false
        if (currencyCode != other.currencyCode) return false
        if (numberStyle != other.numberStyle) return false
        return dateCompositeStyle == other.dateCompositeStyle
    }

    companion object {

        /**
         * Name of the Room SQLite table.
         */
        const val NAME = "pass_field_table"
    }
}
