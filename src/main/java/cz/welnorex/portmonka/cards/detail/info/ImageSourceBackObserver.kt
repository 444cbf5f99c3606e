/*
 * Each back image source this observer receives is drawn into the binding's imageBack view by
 * ImageSourceLoader.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * Shows the card's back photo.
 */
class ImageSourceBackObserver(private val fragment: CardInfoFragment) : Observer<ImageSource> {
    override fun onChanged(value: ImageSource) = ImageSourceLoader.load(fragment.binding.imageBack, value)
}
