package cz.welnorex.portmonka.cards.detail.info

import android.widget.ImageView
import coil.load
import java.io.File

/**
 * Loads a side's photo from its file or its URL.
 */
object ImageSourceLoader {
    fun load(view: ImageView, source: ImageSource) {
        when (source) {
            is FilePathImageSource -> view.load(File(source.path))
            is UrlImageSource -> view.load(source.url)
        }
    }
}
