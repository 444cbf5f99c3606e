package app.story

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id sits outside the constructor, so copy() resets it to 1 and the generated equals compares only
 * the four fields.
 */
@Entity(tableName = "widget_base_template")
data class WidgetBaseTemplateEntity(
    @ColumnInfo(name = "mode")
    val mode: String,
    @ColumnInfo(name = "baseWidgetJsUrl")
    val baseWidgetJsUrl: String,
    @ColumnInfo(name = "baseTemplateLastHash")
    val baseTemplateLastHash: String,
    @ColumnInfo(name = "hasNext")
    val hasNext: Boolean,
) {
    // Single-row table: the key is always 1
    @PrimaryKey
    var id: Long = 1

    // The fixed id takes part in the hash and the text form, not in equality
    override fun hashCode(): Int {
        // Long hash of 1 is 1, so the seed is 1.
        var result = id.hashCode()
        result = result * 31 + mode.hashCode()
        result = result * 31 + baseWidgetJsUrl.hashCode()
        result = result * 31 + baseTemplateLastHash.hashCode()
        // Adds 1 or 0, not Boolean.hashCode().
        result = result * 31 + (if (hasNext) 1 else 0)
        return result
    }

    override fun toString(): String =
        "WidgetBaseTemplateEntity(id=$id, mode=$mode, baseWidgetJsUrl=$baseWidgetJsUrl, " +
            "baseTemplateLastHash=$baseTemplateLastHash, hasNext=$hasNext)"
}
