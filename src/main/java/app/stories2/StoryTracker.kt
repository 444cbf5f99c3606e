/*
 * Holds a process-wide list of StoriesView instances and stamps stories in their adapters when a
 * story is presented or seen. Each call scans every tracked view and updates the first story whose
 * id matches the entity's story id. markSeen also reinserts that story at the same position and
 * notifies the adapter, while markPresented only sets the date.
 */
package app.stories2

import app.story.PresentationEntity
import app.story.SeenEntity
import widget.StoriesView
import java.util.ArrayList
import java.util.Date

object StoryTracker {

    val trackedViews = ArrayList<StoriesView>()

    fun markPresented(presentationEntity: PresentationEntity) {
        for (view in trackedViews) {
            val storiesAdapter = view.storiesAdapter
            var pos = storiesAdapter.stories.indexOfFirst { it.story.id == presentationEntity.storyId }
            // indexOfFirst returns -1 when no story matches, so that view is left untouched.
            if (pos > -1 && pos < storiesAdapter.stories.size) {
                val story = storiesAdapter.stories[pos]
                story.presentationDate = Date()
            }
        }
    }

    fun markSeen(seenEntity: SeenEntity) {
        for (view in trackedViews) {
            val storiesAdapter = view.storiesAdapter
            var pos = storiesAdapter.stories.indexOfFirst { it.story.id == seenEntity.storyId }
            if (pos > -1 && pos < storiesAdapter.stories.size) {
                val story = storiesAdapter.stories[pos]
                story.seenAt = Date()
                storiesAdapter.stories.removeAt(pos)
                storiesAdapter.stories.add(pos, story)
                storiesAdapter.notifyDataSetChanged()
            }
        }
    }
}
