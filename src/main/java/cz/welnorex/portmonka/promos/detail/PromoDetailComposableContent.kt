/*
 * Wraps the fragment as a callable composable that draws the promo detail screen, with top-bar
 * logo and action functions built from that fragment.
 */
package cz.welnorex.portmonka.promos.detail

import androidx.compose.runtime.Composable

class PromoDetailComposableContent
    (private val fragment: PromoDetailFragment) {

    @Composable
    operator fun invoke() {
        PromoDetailComposable(
            fragment,
            ShowTopBarLogoFunction(fragment),
            TopBarActionsFunction(fragment)
        )
    }
}
