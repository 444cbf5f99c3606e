/*
 * Renders the search fragment's Compose content by passing the fragment, two nulls and 0 to
 * SearchCardsFragmentContent; the incoming changed value is not used.
 */
package cz.welnorex.portmonka.cards.search

import androidx.compose.runtime.Composer

class SearchCardsViewContent(
    private val fragment: SearchCardsFragment,
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, changed: Int) {
        SearchCardsFragmentContent(
            fragment,
            null,
            null,
            composer,
            0,
        )
    }
}
