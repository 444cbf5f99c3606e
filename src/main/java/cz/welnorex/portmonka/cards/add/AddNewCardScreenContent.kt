/*
 * Composable entry point that renders AddCardComposable for the given fragment.
 */
package cz.welnorex.portmonka.cards.add

import androidx.compose.runtime.Composable

class AddNewCardScreenContent(private val fragment: AddNewCardFragment) {
    @Composable
    operator fun invoke() {
        AddCardComposable(fragment)
    }
}
