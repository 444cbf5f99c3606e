/*
 * Saves the chosen sort type through the view model, then logs a cards_sort_changed event whose
 * type parameter is the enum name lowercased with the default locale.
 */
package cz.welnorex.portmonka.cards.main

import androidx.core.os.bundleOf
import cz.welnorex.portmonka.data.card.sort.SortType
import java.util.Locale

class SortTypeClickHandler(private val viewModel: MainCardsVM) : (SortType) -> Unit {
    override fun invoke(sortType: SortType) {
        viewModel.saveLastUsedSortType(sortType)
        viewModel.logEventWithDefaults(
            "cards_sort_changed",
            bundleOf("type" to sortType.name.lowercase(Locale.getDefault()))
        )
    }
}
