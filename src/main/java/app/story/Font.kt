/*
 * Room entity that stores one font choice per widget and config property, using a composite
 * primary key.
 */
package app.story

import androidx.room.Entity

@Entity(primaryKeys = ["widgetId", "configProperty"], tableName = "fonts")
data class FontEntity(
    val widgetId: Long,
    val configProperty: String,
    val type: String,
    val family: String,
    val fontId: String?
)
