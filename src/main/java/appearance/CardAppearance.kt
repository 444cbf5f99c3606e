package appearance

import androidx.lifecycle.MutableLiveData

/**
 * A view model that shows a card's look: its name and colour.
 */
interface CardAppearance {
    val cardNameLiveData: MutableLiveData<String>
    val cardColorLiveData: MutableLiveData<String>
}
