package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.fullscreenimage.FullScreenImageFragmentArgs

/**
 * Opens a side's photo (its file path or URL) full screen.
 */
class OpenFullscreenObserver(private val fragment: CardInfoFragment) : Observer<String> {
    override fun onChanged(value: String) =
        fragment.findNavController().navigate(R.id.fullScreenImageFragment, FullScreenImageFragmentArgs(value).toBundle())
}
