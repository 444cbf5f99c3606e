package cz.welnorex.portmonka.products.categories

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.common.PromoBox

/**
 * Content for one grid cell showing the promo box for the given country; the item scope is not
 * used.
 */
class CountryItemContent constructor(country: Country, onOpenWebView: () -> Unit) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        // If bit 0x01 is clear, bit 0x10 is set and the composer is skipping, the promo box is not
        // recomposed.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1592723143, changed, -1,
                    "cz.welnorex.portmonka.products.categories.CategoriesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoriesComposable.kt:118)"
                )
            }
            PromoBox(this.country, null, this.onOpenWebView, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private val country: Country = country
    private val onOpenWebView: () -> Unit = onOpenWebView
}
