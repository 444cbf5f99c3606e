package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * The pager's save action saves the card info screen's changes.
 */
class SaveInfoObserver(private val fragment: CardInfoFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) = fragment.viewModel.onSaveClicked()
}
