/*
 * Room result that pairs an embedded story with when it was seen and presented;
 * hasSeenAfterPresentation counts a null date as zero, so a null seenAt gives false.
 */
package app.calbedex.model

import androidx.room.Embedded
import androidx.room.Ignore
import app.story.StoryEntity
import java.util.Date

data class StoryWithSeen(
    @Embedded
    val story: StoryEntity,
    var seenAt: Date?,
    var presentationDate: Date?
) {
    @Ignore
    var label: String? = null
    val isSeen: Boolean get() = story.live ?: false
    val hasSeenAfterPresentation: Boolean get() = (seenAt?.time ?: 0L) > (presentationDate?.time ?: 0L)
}
