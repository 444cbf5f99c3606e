/*
 * Room entity that records a presentation date for each story, with at most one row per storyId.
 */
package app.story

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import java.util.Date

@Entity(
    tableName = "presentation",
    primaryKeys = ["storyId"]
)
data class PresentationEntity(
    @ColumnInfo(name = "storyId")
    val storyId: Long,
    @ColumnInfo(name = "presentationDate")
    val presentationDate: Date?
) {
    /**
     * Room ignores this constructor; it sets presentationDate to the current time.
     */
    @Ignore
    constructor(storyId: Long) : this(storyId, Date())
}
