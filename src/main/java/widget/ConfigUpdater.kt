package widget

import android.view.View
import app.calbedex.model.StoryWithSeen
import kotlinx.coroutines.launch

/**
 * Click on a story item (with an accessibility service running): opens the story, once per
 * debounce window.
 */
internal class ConfigUpdater(
    private val adapter: StoriesAdapter,
    private val story: StoryWithSeen,
    private val position: Int,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.scope.launch { itemClickCoroutine(adapter, story, position, view) }
    }
}
