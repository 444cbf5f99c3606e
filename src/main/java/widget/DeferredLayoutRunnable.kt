package widget

import android.view.View
import app.calbedex.model.StoryWithSeen
import app.layout.StoryWidgetResolver
import app.media.ViewUtils2
import com.calbedex.android_sdk.ui.view.StoryItem

/**
 * Fills a story item's name once the item is laid out: the story's name in the widget's text
 * size, colour and font, shown unless the widget hides item titles.
 */
internal class DeferredLayoutRunnable(
    private val item: StoryItem,
    private val layout: WidgetLayout,
    private val story: StoryWidgetResolver,
    private val itemState: StoryWithSeen,
) : Runnable {
    override fun run() {
        val name = item.tvName
        name.text = itemState.story.name
        name.textSize = story.storyTextSize.toFloat()
        name.setTextColor(story.storyTextColor)
        name.typeface = ViewUtils2.loadFonts(item.context, story.storyTextFont)
        name.visibility = if (story.config?.itemTitleShow == false) View.GONE else View.VISIBLE
    }
}
