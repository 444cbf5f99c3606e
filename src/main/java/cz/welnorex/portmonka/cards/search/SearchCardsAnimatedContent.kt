/*
 * Chooses what the animated search area shows for a Boolean state: a progress box when it is true,
 * otherwise the search screen built from the held cards, query and callbacks.
 */
package cz.welnorex.portmonka.cards.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.designsystem.component.boxProgress

/**
 * Holds the screen inputs so invoke can forward them unchanged; cards may be null and is passed on
 * as is.
 */
class SearchCardsAnimatedContent(
    private val cards: List<LoyaltyCardProgramPair>?,
    private val searchQuery: String,
    private val onSearchQueryChange: (String) -> Unit,
    private val onCardClick: (LoyaltyCardProgramPair) -> Unit,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    public override fun invoke(
        animatedContentScope: AnimatedContentScope,
        state: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        // While loading, a progress indicator is shown instead of the card list
        if (state) {
            boxProgress(0, 1, composer, null)
        } else {
            SearchCardsScreen(
                cards,
                searchQuery,
                onSearchQueryChange,
                onCardClick,
                composer,
                0,
            )
        }
    }
}
