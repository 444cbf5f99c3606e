/*
 * Keeps the add-card screen's state in separate mutable flows and merges them into one
 * AddCardUiState stream, filtering card items by the search text on the way. On construction it
 * runs DownloadLoyaltyProgramsCoroutine with itself and starts collecting the merged flows.
 * Selecting a card stores its id and opens the scan screen. A later scan result or the create path
 * then builds EditCardContentFragmentArgs whose loyalty program comes from findSelectedCardId, so
 * a selection should come first. Navigation is published through navigateTo and reset by
 * clearNavigation, and analytics calls go to the delegated AnalyticsLogger.
 */
package cz.welnorex.portmonka.cards.add

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.NonCancellable
import analytics2.AnalyticsLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NavAction
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.main.model.CardAdapterItem
import cz.welnorex.portmonka.data.card.CardDao
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import shape.ShapeAppearance
import app.barcode.util.removeDiacritics

class AddNewCardViewModel(
    internal val cardRepository: CardDao,
    analyticsDelegate: AnalyticsLogger,
) : ViewModel(), AnalyticsLogger by analyticsDelegate {

    private val _uiState = MutableStateFlow(AddCardUiState())
    val uiState: StateFlow<AddCardUiState> = _uiState

    /**
     * These flows are the sources merged in init, and writing any of them produces a new uiState.
     */
    internal val listItems = MutableStateFlow<List<AddCardListItem>>(emptyList())
    internal val loadingVisible = MutableStateFlow(false)
    private val navigateTo = MutableStateFlow<NavAction?>(null)
    internal val showDownloadFail = MutableStateFlow(false)
    private val searchText = MutableStateFlow("")
    private val showScanScreen = MutableStateFlow(false)

    private var selectedCardId: Long? = null

    fun mapToListItems(
        cards: List<CardAdapterItem>,
        section: Section,
    ): ArrayList<AddCardListItem> {
        // Shape depends on position: three cards give TOP, MIDDLE, BOTTOM, two give TOP, BOTTOM,
        // and a single card matches index 0 first and gets TOP. An empty input yields an empty
        // list.
        return cards.mapIndexed { index, card ->
            val shortTitle = card.title.removeDiacritics()
            val shapeAppearance = when (index) {
                0 -> ShapeAppearance.TOP
                cards.lastIndex -> ShapeAppearance.BOTTOM
                else -> ShapeAppearance.MIDDLE
            }
            AddCardListItem.CardItem(card, shortTitle, shapeAppearance, section)
        }.let { ArrayList(it) }
    }

    init {
        viewModelScope.launch {
            viewModelScope.launch {
                DownloadLoyaltyProgramsCoroutine(
                    viewModel = this@AddNewCardViewModel
                )()
            }
        }
        viewModelScope.launch {
            // Combine: search filter titulků aplikován přímo na UI list
            combine(listItems, navigateTo, loadingVisible, showDownloadFail, searchText, showScanScreen) { args ->
                val listItems = args[0] as List<AddCardListItem>
                val searchText = args[4] as String
                // The match is case-insensitive. An empty search text matches every title, and
                // items that are not cards are always kept.
                val filtered = listItems.filter { listItem ->
                    when (listItem) {
                        is AddCardListItem.CardItem -> listItem.searchableTitle.contains(searchText, true)
                        else -> true
                    }
                }
                AddCardUiState(
                    listItems = filtered,
                    searchText = searchText,
                    loadingVisible = args[2] as Boolean,
                    navigateTo = args[1] as NavAction?,
                    showDownloadFail = args[3] as Boolean,
                    showScanScreen = args[5] as Boolean
                )
            }.collect { state -> _uiState.update { state } }
        }
    }

    fun navigateBack() {
        navigateTo.value = NavAction.Pop
    }

    fun findSelectedCardId(): Long? {
        // Searches the currently shown, already filtered list and returns the matching card's
        // loyaltyProgram, or null when no shown card has the selected id.
        return uiState.value.listItems
            .filterIsInstance<AddCardListItem.CardItem>()
            .firstOrNull { it.card.id == selectedCardId }
            ?.card?.loyaltyProgram
    }

    fun selectCard(cardItem: AddCardListItem.CardItem) {
        selectedCardId = cardItem.card.id
        // The id is kept so a later scan result can be tied to this card's loyalty program.
        showScanScreen.value = true
    }

    fun selectNewCard() {
        selectedCardId = CUSTOM_CARD_ID
        navigateToCreateCard()
    }

    fun navigateToCreateCard() {
        navigateTo.value = NavAction.Action(
            2131296318,
            EditCardContentFragmentArgs(
                launchType = CardContentLaunchType.Create(loyaltyProgramId = findSelectedCardId())
            ).toBundle()
        )
    }

    fun handleScanResult(scanResult: ScanResult) {
        // This is read before launching, so the logged value reflects the selection at the time of
        // the call.
        val cardId = findSelectedCardId()
        // With NonCancellable the job is not a child of viewModelScope, so clearing the view model
        // does not cancel the logging.
        viewModelScope.launch(NonCancellable) {
            LogCardScanEventCoroutine(
                loyaltyProgram = cardId,
                viewModel = this@AddNewCardViewModel
            )()
        }
        navigateTo.value = NavAction.Action(
            2131296318,
            EditCardContentFragmentArgs(
                launchType = CardContentLaunchType.Create(
                    loyaltyProgramId = findSelectedCardId(),
                    scanResult = scanResult
                )
            ).toBundle()
        )
    }

    fun updateSearchText(text: String) {
        searchText.value = text
        logEventWithDefaults("cards_add_search_card")
    }

    fun dismissDownloadFail() {
        showDownloadFail.value = false
    }

    /**
     * Resetting to null lets a later, equal action register as a change, since a state flow skips
     * equal values.
     */
    fun clearNavigation() {
        navigateTo.value = null
    }

    fun hideScanScreen() {
        showScanScreen.value = false
    }

    private companion object {
        const val CUSTOM_CARD_ID: Long = -1
    }
}
