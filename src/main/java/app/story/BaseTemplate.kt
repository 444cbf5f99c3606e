/*
 * Room entity that stores one HTML string per id in the base_templates table.
 */
package app.story

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "base_templates")
data class BaseTemplateEntity(
    @PrimaryKey
    val id: Long,
    val html: String,
)
