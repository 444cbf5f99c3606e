package cz.welnorex.portmonka.cards.detail.info

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Moves focus to the note field once editing has been switched on.
fun noteFocusCoroutine(
    isEditInfoClicked: Boolean,
    focusRequester: FocusRequester
): suspend CoroutineScope.() -> Unit = {
    if (isEditInfoClicked) {
        // The requester must already be attached to the note field, or requestFocus throws.
        focusRequester.requestFocus()
    }
}
