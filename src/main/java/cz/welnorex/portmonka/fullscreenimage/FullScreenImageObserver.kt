package cz.welnorex.portmonka.fullscreenimage

import coil.load

/**
 * Shows the image at the given address (a URL or a local file path) full screen.
 */
class FullScreenImageObserver(private val fragment: FullScreenImageFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.binding.imageFullScreen.load(url)
    }
}
