package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer
import files.FileUtils

/**
 * Deletes the photos taken or picked for the card, once its info screen's view model ends.
 */
class DeleteTempPicturesObserver(private val fragment: CardInfoFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        FileUtils.deleteFile(fragment.viewModel.filePathFrontTemp)
        FileUtils.deleteFile(fragment.viewModel.filePathBackTemp)
    }
}
