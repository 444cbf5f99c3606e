/*
 * Wraps EditCardContentComposable in a class callable as a composable, passing the owning fragment
 * as navigator.
 */
package cz.welnorex.portmonka.cards.content.base

import androidx.compose.runtime.Composable

class EditCardContentView(private val fragment: EditCardContentFragment) {
    @Composable
    operator fun invoke() {
        EditCardContentComposable(
            navigator = fragment,
        )
    }
}
