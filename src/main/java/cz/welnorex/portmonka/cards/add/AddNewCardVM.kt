/*
 * Drives the add-card screen, where picking a listed card or scanning a barcode both lead to
 * navigation to the add-content screen with different start arguments. onCardSelected stores the
 * card's programId, loads its details in the background and posts scanCardLiveEvent.
 * handleScanResult then uses that stored id to pick the route. updateDisplayedCards rebuilds the
 * visible list off the main thread and swaps it in on Main.
 */
package cz.welnorex.portmonka.cards.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import c8.ArgsBuilder
import cz.welnorex.portmonka.cards.base.BaseSearchCardViewModel
import cz.welnorex.portmonka.cards.content.base.FromLoyaltyProgram
import cz.welnorex.portmonka.cards.content.base.FromScan
import cz.welnorex.portmonka.cards.content.base.FromScratch
import cz.tomatolabs.portmonka.R
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o6.ScanResult2
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import p8.Card
import p8.CardItem
import p8.Divider
import p8.TitleItem
import u8.CardRepository
import y7.CardListener

class AddNewCardVM(
    private val cardRepository: CardRepository
) : BaseSearchCardViewModel(), CardListener, ProgressAware {

    /**
     * Holds the program picked before scanning. Null means nothing was picked, so handleScanResult
     * routes by the scan outcome alone.
     */
    private var programInProcess: Long? = null

    private val topTenCards = mutableListOf<Card>()
    private lateinit var topTenCardsTitle: TitleItem
    val scanCardLiveEvent = SingleLiveEvent<Unit?>()
    override val progressState: MutableLiveData<ProgressState> = MutableLiveData(ProgressIdle)

    fun setupWithTitle(displaying: String, odd: String, title: String) {
        applySearch(displaying, odd)
        topTenCardsTitle = TitleItem(title)
    }

    override fun onCardSelected(card: Card) {
        programInProcess = card.programId

        // Details load on Dispatchers.Default while the event below is posted at once, without
        // waiting for this load.
        viewModelScope.launch(Dispatchers.Default) {
            loadCardDetails(card.cardId, this@AddNewCardVM)
        }

        scanCardLiveEvent.postValue(null)
    }

    override suspend fun updateDisplayedCards(cards: List<Card>, topTen: Boolean, title: TitleItem) {
        val finalList = mutableListOf<CardItem>()

        // If topTenCards is non-empty, setupWithTitle must already have run, or the lateinit title
        // throws. With two cached cards the list becomes: top-ten title, the two cards, title,
        // Divider, then the search cards.
        if (topTen && topTenCards.isNotEmpty()) {
            finalList.add(topTenCardsTitle)
            finalList.addAll(topTenCards)
        }

        finalList.add(title)
        finalList.add(Divider)
        finalList.addAll(cards)

        // Only the clear-and-refill runs on Main, so displayedCards is never left half-filled by a
        // background thread.
        withContext(Dispatchers.Main) {
            displayedCards.clear()
            displayedCards.addAll(finalList)
        }
    }

    fun resetScanState() {
        // Clearing the stored program makes the next scan take the manual or scanned-barcode
        // route.
        programInProcess = null
        trackEvent("cards_scan_used")
        scanCardLiveEvent.postValue(null)
    }

    fun handleScanResult(scannedCard: ScanResult2, scanCard: Boolean) {
        // A scan with null contents yields no barcode, which leads to manual entry below.
        val barcode = if (scannedCard.contents == null) null else ScanResult(scannedCard)

        // A stored program takes precedence over the scan flags. With no barcode it is passed an
        // empty string.
        if (programInProcess != null) {
            // add barcode to the program selected before
            navigate(
                NavAction(
                    ArgsBuilder(FromLoyaltyProgram(programInProcess!!, barcode?.barcode ?: "")).build(),
                    R.id.action_add_new_card_to_add_new_content
                )
            )
        } else if (scanCard || barcode == null) {
            // let user enter manually
            navigate(
                NavAction(
                    ArgsBuilder(FromScratch).build(),
                    R.id.action_add_new_card_to_add_new_content
                )
            )
        } else {
            // This branch is reached only when there is no stored program, scanCard is false and a
            // barcode exists.
            navigate(
                NavAction(
                    ArgsBuilder(FromScan(barcode)).build(),
                    R.id.action_add_new_card_to_add_new_content
                )
            )
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
