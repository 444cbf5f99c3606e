package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * Asks where the front photo comes from (camera or gallery).
 */
class TakeAPictureFrontObserver(private val fragment: CardInfoFragment) : Observer<Any> {
    override fun onChanged(value: Any) = CardInfoFragment.showImageSourceDialog(fragment, CardInfoFragment.Side.FRONT)
}
