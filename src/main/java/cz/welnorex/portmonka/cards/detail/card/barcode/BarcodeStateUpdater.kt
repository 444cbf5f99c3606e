/*
 * Wraps a MutableState in a function object so a Compose callback writes into it directly:
 * SizeUpdater stores a layout's size and FocusUpdater stores whether focus is held.
 */
package cz.welnorex.portmonka.cards.detail.card.barcode

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Each subclass is a (T) -> Unit, usable wherever a callback of that type is expected.
 */
sealed class BarcodeStateUpdater<T, V>(protected val target: MutableState<V>) : (T) -> Unit {
    class SizeUpdater(target: MutableState<IntSize?>) : BarcodeStateUpdater<LayoutCoordinates, IntSize?>(target) {
        override fun invoke(coordinates: LayoutCoordinates) {
            this.target.value = coordinates.size
        }
    }

    class FocusUpdater(target: MutableState<Boolean>) : BarcodeStateUpdater<FocusState, Boolean>(target) {
        override fun invoke(focusState: FocusState) {
            this.target.value = focusState.isFocused
        }
    }
}
