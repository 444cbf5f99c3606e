/*
 * Composable wrapper that renders PromoScreen for the held fragment when invoked.
 */
package cz.welnorex.portmonka.promos.main

import androidx.compose.runtime.Composable

class PromosFragmentContent(private val fragment: PromosFragment) {

    @Composable
    operator fun invoke() {
        PromoScreen(fragment)
    }
}
