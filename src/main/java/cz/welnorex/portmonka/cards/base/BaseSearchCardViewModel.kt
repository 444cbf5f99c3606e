/*
 * Holds the full card list and fills an observable list with either all cards or a text-filtered
 * subset, while subclasses decide how a given list is sorted and shown. setTitles must run before
 * onFullTextFilterChanged, because both lateinit titles are read there. Empty text shows the full
 * list at once; any other text is debounced, so only the last change within the delay gets
 * filtered.
 */
package cz.welnorex.portmonka.cards.base

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.ValueHolder
import items.Card
import items.CardItem
import items.TitleItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchPredicate
import showMessage.CollectionFilter

abstract class BaseSearchCardViewModel : BaseVM() {

    val allCards = mutableListOf<Card>()
    lateinit var allCardsTitle : TitleItem
    private lateinit var searchedCardsTitle : TitleItem

    val displayedCards = ObservableArrayList<CardItem>()

    open val activeSortType = ValueHolder<SortType>(SortType.ALPHABETICALLY)

    open val changingOrderActive = ValueHolder<Boolean>(false)

    fun setTitles(allCards : String, searchedCards : String){
        allCardsTitle = TitleItem(allCards)
        searchedCardsTitle = TitleItem(searchedCards)
    }

    private suspend fun filterCards(filterText : String): List<Card> {
        // Filtering runs against allCards, with a SearchPredicate that receives this view model
        // and the search text.
        return CollectionFilter.filter(allCards, SearchPredicate(this@BaseSearchCardViewModel, filterText))
    }

    abstract suspend fun updateDisplayedCards(list: List<Card>, sortByGroup : Boolean, title : TitleItem)

    private var searchJob : Job? = null

    fun onFullTextFilterChanged(filterText : String) {
        if(filterText.isEmpty()){
            // A pending debounced search must not overwrite the full list
            searchJob?.cancel()
            viewModelScope.launch{
                // The full list is shown with sortByGroup set to true, while search results pass
                // false.
                updateDisplayedCards(
                    allCards,
                    true,
                    allCardsTitle
                )
            }
            return
        }
        searchJob?.cancel()
        // Each new text cancels the previous job during its delay, so typing "a" then "ab" within
        // 300 ms filters only "ab".
        searchJob = viewModelScope.launch {
            delay(DEBOUNCE_MS)
            val searchedCards = filterCards(filterText)

            updateDisplayedCards(
                searchedCards,
                false,
                searchedCardsTitle
            )
        }
    }

    companion object{
        private const val DEBOUNCE_MS = 300L
    }
}
