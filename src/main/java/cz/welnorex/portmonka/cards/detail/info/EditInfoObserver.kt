package cz.welnorex.portmonka.cards.detail.info

import androidx.lifecycle.Observer

/**
 * The pager's edit action puts the card info screen into editing.
 */
class EditInfoObserver(private val fragment: CardInfoFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) = fragment.viewModel.enableEditing()
}
