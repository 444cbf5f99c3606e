/*
 * Room entity that records when a story was seen, with one row per storyId.
 */
package app.story

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import java.util.Date

@Entity(
    tableName = "seen",
    primaryKeys = ["storyId"]
)
data class SeenEntity(
    @ColumnInfo(name = "storyId")
    val storyId: Long,
    @ColumnInfo(name = "seenAt")
    val seenAt: Date?
) {
    /**
     * Room ignores this constructor; it sets seenAt to the current time.
     */
    @Ignore
    constructor(storyId: Long) : this(storyId, Date())
}
