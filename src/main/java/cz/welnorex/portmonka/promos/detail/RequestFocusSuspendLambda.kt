package cz.welnorex.portmonka.promos.detail

import androidx.compose.ui.focus.FocusRequester

// Launched effect body of EnteringPromoCodeContent: focuses the code input
internal suspend fun FocusRequester.requestFocusSuspend() {
    // requestFocus does not suspend; this wrapper only lets coroutine effects call it.
    requestFocus()
}
