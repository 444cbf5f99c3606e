/*
 * Fills a lazy grid with one cell per category, then two trailing items: a fixed composable and a
 * country entry. invoke receives the LazyGridScope. The captured target is the category list,
 * callback is handed to each category cell, and country and onClick feed the country entry. Key
 * and content-type lambdas both read from the same category list. Both trailing items use one
 * shared span.
 */
package androidx.navigation.internal

import K2.y0_2
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.products.categories.CategoriesComposableSingletons
import cz.welnorex.portmonka.products.categories.CategoryGridItem
import cz.welnorex.portmonka.products.categories.CountryItemContent
import cz.welnorex.portmonka.products.categories.ItemContentTypeLambda
import cz.welnorex.portmonka.products.categories.ItemKeyLambda
import cz.welnorex.portmonka.products.categories.NullKeyFunction

/**
 * Single-argument callback with four captured values; [callbackId] selects the action.
 */
class c_2(
  val target: Any?,
  val callback: Any?,
  val country: Any?,
  val onClick: Any?,
  val callbackId: Int
  ) : (Any?) -> Any? {

  /**
   * The fields hold a callback, a Country and a no-argument click handler.
   */
  override fun invoke(p0: Any?): Any? =
    when(callbackId) {
      // id 0 was a navigation library lambda merged in by R8; the library runs its own.
      else -> Unit.apply {
        (p0 as LazyGridScope).let { grid ->
          val customSpan = androidx.navigation.compose.q(8)
          val keySelector = y0_2(9)
          val contentTypeSelector = NullKeyFunction
          val categories = target as List<*>
          // The null third argument is the span, so category cells keep the grid's default span.
          grid.items(
            categories.size,
            ItemKeyLambda(keySelector, categories),
            null,
            ItemContentTypeLambda(contentTypeSelector, categories),
            composableLambdaInstance(
              699646206,
              true,
              CategoryGridItem(categories, callback as Function1<*, *>)
            ) as @Composable LazyGridItemScope.(Int) -> Unit
          )
          // Added after the category cells, so it appears after the last category.
          grid.item(
            span = customSpan,
            content = CategoriesComposableSingletons.lambda2
          )
          // The casts require country to be a Country and onClick to take no arguments, or
          // building the grid throws.
          grid.item(
            span = customSpan,
            content = composableLambdaInstance(
              1592723143,
              true,
              CountryItemContent(country as Country, onClick as Function0<*>)
            ) as @Composable LazyGridItemScope.() -> Unit
          )
        }
      }
    }
}
