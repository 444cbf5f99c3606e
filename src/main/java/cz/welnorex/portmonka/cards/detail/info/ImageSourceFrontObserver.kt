/*
 * Each front image source this observer receives is drawn into the binding's imageFront view by
 * ImageSourceLoader.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * Shows the card's front photo.
 */
class ImageSourceFrontObserver(private val fragment: CardInfoFragment) : Observer<ImageSource> {
    override fun onChanged(value: ImageSource) = ImageSourceLoader.load(fragment.binding.imageFront, value)
}
