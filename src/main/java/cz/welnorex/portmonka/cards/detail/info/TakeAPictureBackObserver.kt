package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * Asks where the back photo comes from (camera or gallery).
 */
class TakeAPictureBackObserver(private val fragment: CardInfoFragment) : Observer<Any> {
    override fun onChanged(value: Any) = CardInfoFragment.showImageSourceDialog(fragment, CardInfoFragment.Side.BACK)
}
