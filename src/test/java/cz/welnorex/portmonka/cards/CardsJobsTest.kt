package cz.welnorex.portmonka.cards

import androidx.lifecycle.SavedStateHandle
import cz.welnorex.portmonka.base.AuthenticationDelegateImpl
import cz.welnorex.portmonka.cards.add.AddCardListItem
import cz.welnorex.portmonka.cards.add.AddNewCardViewModel
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentVM
import cz.welnorex.portmonka.cards.detail.CardFlowFactory
import cz.welnorex.portmonka.cards.detail.CardPagerViewModel
import cz.welnorex.portmonka.cards.detail.store.StoreDetailVM
import cz.welnorex.portmonka.cards.main.MainCardsVM
import cz.welnorex.portmonka.cards.search.SearchCardsVM
import app.analytics.NavAction
import app.cards.dialog.CardPhotoDialogState
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.data.card.sort.SortType
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.promos.PromosKoin
import cz.welnorex.portmonka.promos.PromosKoin.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The cards jobs through their view models, on the data modules and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardsJobsTest {

    @Before
    fun setUp() = PromosKoin.start()

    private val viewModels = ViewModelStore()

    /** Kept until the test ends, then cleared before the database closes, so no work of theirs outlives the test. */
    private fun <T : ViewModel> T.kept(): T = also { viewModels.put(toString(), it) }

    @After
    fun tearDown() {
        viewModels.clear()
        Thread.sleep(500)  // lets database calls already running on IO return
        shadowOf(Looper.getMainLooper()).idle()
        PromosKoin.stop()
    }

    /** Runs the main looper until condition holds; the machine is shared, so up to 30 s. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Fills the new-card form of program 11 (Košík Klub) and saves it. */
    private fun addCardOfProgram11() {
        val form = EditCardContentVM(get(), AuthenticationDelegateImpl(get()), get(),
            SavedStateHandle(mapOf("launchType" to CardContentLaunchType.Create(loyaltyProgramId = 11)))).kept()
        await { form.uiState.value.name == "Košík Klub" && form.uiState.value.codeType == "ean13" }
        form.setNumber("8591234567890")
        form.setCode("8591234567890")
        form.save()
        await { form.uiState.value.cardCreated }
        // Synced here, so a view model's own sync at its start finds nothing new to write over what the test does next.
        runBlocking(Dispatchers.IO) { get<CardDao>().syncCards() }
    }

    @Test
    fun cardAddedFromAProgramShowsInTheCardsTabAndIsDeleted() {
        addCardOfProgram11()
        val tab = MainCardsVM(get(), get(), get()).kept()
        await { tab.uiState.value.cards.isNotEmpty() && tab.uiState.value.cardBanner != null }
        assertEquals("Jarní akce", tab.uiState.value.cardBanner!!.name)
        tab.onBannerClicked(tab.uiState.value.cardBanner!!)
        await { (tab.uiState.value.navigateTo as? NavAction.Deeplink)?.deepLink.toString() == "https://example.com/jaro" }
        tab.onNavigationHandled()
        val card = tab.uiState.value.cards.single()
        assertEquals("8591234567890", card.loyaltyCard.code)
        assertEquals(11L, card.loyaltyProgram!!.loyaltyProgram.id)

        tab.onDeleteCardClicked(card)
        tab.onCardClicked(card.loyaltyCard.id)
        await { tab.uiState.value.cardDeletedSuccess && tab.uiState.value.cards.isEmpty() }
    }

    @Test
    fun cardDetailShowsTheCodeAndTheSellersStoresOpenInStoreDetail() {
        addCardOfProgram11()
        val cardId = runBlocking(Dispatchers.IO) { get<CardDao>().observeAllCards().first().single().loyaltyCard.id }
        val detail = CardPagerViewModel(SavedStateHandle(mapOf("title" to "Košík Klub", "cardId" to cardId)), get(), get(), get(),
            CardFlowFactory(get()), CardPhotoDialogState(), get()).kept()
        await { detail.uiState.value.card != null && detail.uiState.value.showShopsTab }
        assertEquals("8591234567890", detail.uiState.value.card!!.loyaltyCard.code)

        val store = StoreDetailVM(SavedStateHandle(mapOf("color" to "", "logo" to "", "title" to "", "storeId" to 101L, "distanceM" to 0f)), get()).kept()
        await { store.uiState.value.storeName == "Zelený košík Anděl" }
        assertEquals("Plzeňská 8, Praha, 15000", store.uiState.value.storeAddress)
    }

    @Test
    fun noteWrittenOnTheInfoTabIsSavedAndShownAfterASync() {
        addCardOfProgram11()
        val cardId = runBlocking(Dispatchers.IO) { get<CardDao>().observeAllCards().first().single().loyaltyCard.id }
        val detail = CardPagerViewModel(SavedStateHandle(mapOf("title" to "Košík Klub", "cardId" to cardId)), get(), get(), get(),
            CardFlowFactory(get()), CardPhotoDialogState(), get()).kept()
        await { detail.uiState.value.card != null }
        // The sync takes a card as changed by its updated_at, which the backend stamps in whole seconds.
        Thread.sleep(1100)
        detail.onEditOptionSelected(2)
        detail.onNoteChanged("Ukázat u pokladny")
        detail.onSaveClicked()
        await { !detail.uiState.value.cardInfoUiState.isInEditMode && !detail.uiState.value.isLoadingVisible }

        runBlocking(Dispatchers.IO) { get<CardDao>().syncCards() }
        await { detail.uiState.value.cardInfoUiState.note == "Ukázat u pokladny" }
    }

    @Test
    fun customCardIsCreatedWithAnIconAndColourThenRenamed() {
        val form = EditCardContentVM(get(), AuthenticationDelegateImpl(get()), get(), SavedStateHandle(mapOf("launchType" to CardContentLaunchType.Create()))).kept()
        await { form.uiState.value.isCustomCard && form.uiState.value.selectedIcon != null && form.uiState.value.selectedColor != null }
        form.setName("Knihovna")
        form.setCode("123456")
        form.save()
        await { form.uiState.value.cardCreated }
        val created = runBlocking(Dispatchers.IO) { get<CardDao>().observeAllCards().first().single() }
        assertEquals(form.uiState.value.selectedColor!!.cardColor, created.loyaltyCard.color)

        val edit = EditCardContentVM(get(), AuthenticationDelegateImpl(get()), get(),
            SavedStateHandle(mapOf("launchType" to CardContentLaunchType.Edit(created.loyaltyCard.id)))).kept()
        await { edit.uiState.value.editing && edit.uiState.value.name == "Knihovna" && !edit.uiState.value.loadingVisible }
        edit.setName("Městská knihovna")
        edit.save()
        await { edit.uiState.value.cardUpdateSuccess == true }
        assertEquals("Městská knihovna", runBlocking(Dispatchers.IO) { get<CardDao>().getCardById(created.loyaltyCard.id).loyaltyCard.name })
    }

    @Test
    fun cardsAreSortedByNameOrByUse() {
        addCardOfProgram11()
        runBlocking(Dispatchers.IO) {
            get<CardDao>().createLoyaltyCard(CreateLoyaltyCardRequest("Knihovna", "", "42", "code128", true))
            get<CardDao>().syncCards()  // so the tab's own sync finds nothing new to write over the use count
        }
        val tab = MainCardsVM(get(), get(), get()).kept()
        tab.saveLastUsedSortType(SortType.ALPHABETICALLY)
        await { tab.uiState.value.sortType == SortType.ALPHABETICALLY && tab.uiState.value.cards.map { it.loyaltyCard.name } == listOf("Knihovna", "Košík Klub") }

        tab.redirectToCardDetail(tab.uiState.value.cards.first())
        await { tab.uiState.value.navigateTo != null }
        tab.saveLastUsedSortType(SortType.MOST_USED)
        // the use count is written in the background: wait for it, the order alone holds before it too
        await { tab.uiState.value.sortType == SortType.MOST_USED && tab.uiState.value.cards.first().loyaltyCard.usedCount == 1 }
        assertEquals(listOf("Knihovna", "Košík Klub"), tab.uiState.value.cards.map { it.loyaltyCard.name })
    }

    @Test
    fun contactUsHandsTheUsersIdToTheContactForm() {
        val tab = MainCardsVM(get(), get(), get()).kept()
        tab.onContactUsClicked()
        await { tab.uiState.value.contactSupport != null }
        assertEquals(runBlocking(Dispatchers.IO) { get<UserRepository>().getUser().id }, tab.uiState.value.contactSupport)
    }

    @Test
    fun searchFindsTheCardByItsNameWithoutDiacriticsAndOpensIt() {
        addCardOfProgram11()
        val search = SearchCardsVM(get()).kept()
        search.updateSearchQuery("mlyn")
        await { search.uiState.value.cards?.isEmpty() == true }
        search.updateSearchQuery("kosik")
        await { search.uiState.value.cards?.size == 1 }
        val card = search.uiState.value.cards!!.single()
        search.redirectToCardDetail(card)
        await { search.uiState.value.navigateTo != null }
        assertEquals(card.loyaltyCard.id, (search.uiState.value.navigateTo as NavAction.Action).navArgs!!.getLong("cardId"))
        assertEquals(card.loyaltyCard.usedCount + 1, runBlocking(Dispatchers.IO) { get<CardDao>().getCardById(card.loyaltyCard.id).loyaltyCard.usedCount })
    }

    @Test
    fun addCardListsTheProgramsAndFiltersThemBySearch() {
        val add = AddNewCardViewModel(get(), get()).kept()
        await { add.uiState.value.listItems.any { it is AddCardListItem.CardItem } }
        add.updateSearchText("mlyn")
        await { add.uiState.value.listItems.filterIsInstance<AddCardListItem.CardItem>().map { it.card.title }.toSet() == setOf("Mlýnská karta") }
    }
}
