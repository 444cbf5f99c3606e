package cz.welnorex.portmonka.cards.main

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import coroutines.ProgressResetCoroutine
import cz.welnorex.portmonka.data.card.sort.SortType
import java.util.Locale

class SortTypeClickHandler(private val viewModel: MainCardsViewModel) : (SortType) -> Unit {
    override fun invoke(sortType: SortType) {
        // The save runs as a coroutine and the event below is logged without waiting for it. The
        // type parameter is the enum name in lowercase.
        viewModel.viewModelScope.ProgressResetCoroutine(SaveLastUsedSortTypeCoroutine(viewModel, sortType))
        viewModel.logEventWithDefaults(
            eventNamed = "cards_sort_changed",
            parameters = bundleOf("type" to sortType.name.lowercase(Locale.getDefault()))
        )
    }
}
