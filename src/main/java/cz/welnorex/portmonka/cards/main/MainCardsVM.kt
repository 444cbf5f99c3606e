package cz.welnorex.portmonka.cards.main

import analytics2.AnalyticsLogger
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.CardPagerFragmentArgs
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.data.general.ValueHolder
import cz.welnorex.portmonka.data.general.Synchronised
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.banner.CardBanner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.analytics.NavAction
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * [ViewModel] for the main cards screen.
 * @property cardRepository a repository to work with the cards
 * @property userRepository a repository to work with the user
 */
class MainCardsVM(
    internal val cardRepository: CardDao,
    internal val userRepository: UserRepository,
    analyticsDelegate: AnalyticsLogger
) : ViewModel(),
    AnalyticsLogger by analyticsDelegate {
    /**
     * Only the read-only view is exposed below; all updates go through this flow.
     */
    internal val _uiState = MutableStateFlow(CardsUiState())
    /**
     * UI state to observe.
     */
    val uiState = _uiState as StateFlow<CardsUiState>

    /** Loading visibility state flow. */
    internal val loadingVisibleFlow = MutableStateFlow(false)

    /** Navigation state. When not null, it is time to navigate according to it. */
    internal val navigateToFlow = MutableStateFlow<NavAction?>(null)

    /** Card ID state. If not null, it is time to show a "Delete the card?" confirmation dialog for this card. */
    internal val showCardDeleteConfirmation = MutableStateFlow<Long?>(null)

    /** Card deletion success state. If true, it is time to show a message about a successful deletion. */
    internal val cardDeletedSuccess = MutableStateFlow(false)

    /** Card deletion fail state. If true, it is time to show a message about a card deletion error. */
    internal val cardDeletedFail = MutableStateFlow(false)

    /** Text visibility state. */
    internal val toggleTextVisibility = MutableStateFlow(true)

    /**
     * State to handle navigation to support app contact form.
     */
    internal val contactSupport = MutableStateFlow<Long?>(null)

    /**
     * Refresh indicator state.
     */
    internal val refreshFlow = MutableStateFlow(false)

    /**
     * Sync and local load run in separate coroutines, so loading the stored data never waits for
     * the network sync to finish.
     */
    init {
        syncData()
        viewModelScope.launch { LoadDataCoroutine.loadData(this@MainCardsVM) }
    }

    /**
     * Synchronises the cards and turns the refresh indicator off when done.
     */
    private fun syncData() {
        viewModelScope.launch {
            when (val result = cardRepository.syncCards()) {
                is ValueHolder -> {
                    FirebaseCrashlytics.getInstance().recordException(Exception(result.what))
                    // Clearing the flag on failure too keeps the refresh indicator from staying on
                    // after an error.
                    refreshFlow.value = false
                }
                is Synchronised -> refreshFlow.value = false
            }
        }
    }

    /**
     * Invoked when the button for adding a loyalty card is pressed.
     */
    fun onAddCardClicked() {
        logEventWithDefaults("cards_add_card")
        navigateToFlow.value = NavAction.Action(2131296342)
    }

    /**
     * Invoked when a banner is clicked.
     */
    fun onBannerClicked(banner: CardBanner) {
        // A null banner name is logged as an empty title.
        logEventWithDefaults(
            "topbox_clicked",
            bundleOf(
                "title" to (banner.name ?: "")
            )
        )
        // A banner without a link is still logged but causes no navigation.
        banner.link?.also {link ->
            navigateToFlow.value = NavAction.Deeplink(Uri.parse(link))
        }
    }

    /**
     * Loads the user ID for the contact form.
     */
    fun onContactUsClicked() {
        viewModelScope.launch {
            contactSupport.value = userRepository.getUserProfile(false)?.id
        }
    }

    /**
     * Invoked when a "Delete" context menu option is selected.
     * @param card a card to delete
     */
    fun onDeleteCardClicked(card: LoyaltyCardProgramPair) {
        // Only the card ID is kept for the dialog, not the card itself.
        showCardDeleteConfirmation.value = card.loyaltyCard.id
    }

    fun onCardClicked(cardId: Long) {
        // A card ID not present in the current UI state is ignored.
        // Confirming closes the "Delete the card?" dialog.
        showCardDeleteConfirmation.value = null
        uiState.value.cards.find { card -> card.loyaltyCard.id == cardId }?.also { card ->
            viewModelScope.launch { deleteCardCoroutine(this@MainCardsVM, card) }
        }
    }

    /**
     * Opens the detail of the given card.
     */
    fun redirectToCardDetail(card: LoyaltyCardProgramPair) {
        viewModelScope.launch {
            cardRepository.markCardUsed(card.loyaltyCard.id)
            // Navigation is requested only after archiveCard returns, in the same coroutine.
            navigateToFlow.value = NavAction.Action(
                2131296343,
                CardPagerFragmentArgs(card.loyaltyCard.name, card.loyaltyCard.id).toBundle()
            )
        }
    }

    /**
     * Refreshes the data.
     */
    fun refresh() {
        // The indicator is turned on before syncing because syncData only ever turns it off, on
        // success and on failure alike.
        refreshFlow.value = true
        syncData()
        viewModelScope.launch { LoadDataCoroutine.loadData(this@MainCardsVM) }
    }

    fun onSearchCards() {
        navigateToFlow.value = NavAction.Action(R.id.searchCardsFragment)
    }

    fun onHelpClicked() {
        navigateToFlow.value = NavAction.Action(2131296344)
    }

    /**
     * Invoked when the [toggleTextVisibility] button is clicked.
     */
    fun onToggleTextVisibility() {
        // The logged value reflects the state before the toggle: "collapse" when the text is
        // currently visible.
        logEventWithDefaults(
            "topbox_state_change",
            bundleOf(
                "value" to if (toggleTextVisibility.value) "collapse" else "expand"
            )
        )
        toggleTextVisibility.value = !toggleTextVisibility.value
    }

    /**
     * Invoked when the card deletion error message is acknowledged.
     */
    fun onCardDeletedFailAcknowledged() {
        cardDeletedFail.value = false
    }

    /**
     * Invoked when a successful card deletion message is acknowledged.
     */
    fun onCardDeletedSuccessAcknowledged() {
        cardDeletedSuccess.value = false
    }

    /**
     * Invoked when the contact form navigation is performed.
     */
    fun onContactSupportHandled() {
        contactSupport.value = null
    }

    /**
     * Invoked when the navigation is performed.
     */
    fun onNavigationHandled() {
        // This and the other reset handlers clear one-shot events, so an event is not acted on
        // again once handled.
        navigateToFlow.value = null
    }

    /**
     * Invoked when the delete card dialog is dismissed.
     */
    fun onDeleteDismissed() {
        showCardDeleteConfirmation.value = null
    }

    /**
     * Stores the sort type used last.
     */
    fun saveLastUsedSortType(sortType: SortType) {
        // The sort type is stored in a background coroutine, so the caller does not wait for the
        // write.
        viewModelScope.launch { userRepository.updateCardSortType(sortType) }
    }
}
