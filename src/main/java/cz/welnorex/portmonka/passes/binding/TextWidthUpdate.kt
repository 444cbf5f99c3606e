package cz.welnorex.portmonka.passes.binding

import android.view.View

/**
 * Gives a header text view its share of the header's width, but no more than its text needs
 * (posted by postTextWidthUpdate after the header is laid out).
 */
internal class TextWidthUpdate(
    private val textView: View,
    private val width: Float,
    private val maxWidth: Float,
) : Runnable {
    override fun run() {
        val layoutParams = textView.layoutParams
        layoutParams.width = minOf(width, maxWidth).toInt()
        textView.layoutParams = layoutParams
    }
}
