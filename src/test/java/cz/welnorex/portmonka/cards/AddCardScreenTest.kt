package cz.welnorex.portmonka.cards

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.composeHostRules
import cz.welnorex.portmonka.cards.add.AddCardComposable
import cz.welnorex.portmonka.cards.add.AddNewCardViewModel
import cz.welnorex.portmonka.cards.content.base.CardContentLaunchType
import cz.welnorex.portmonka.cards.content.base.EditCardContentFragmentArgs
import cz.welnorex.portmonka.promos.PromosKoin
import navigation.Navigator
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C7/C11 on screen: the add-card list shows the backend's programs; the custom card opens an empty new-card form. */
@RunWith(RobolectricTestRunner::class)
class AddCardScreenTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules = composeHostRules(compose)

    @Before
    fun setUp() = PromosKoin.start()

    private val viewModels = ViewModelStore()

    @After
    fun tearDown() {
        viewModels.clear()
        Thread.sleep(500)  // lets database calls already running on IO return
        PromosKoin.stop()
    }

    @Test
    fun programsAreListedAndTheCustomCardOpensTheNewCardForm() {
        val navigated = mutableListOf<NavAction>()
        val viewModel = AddNewCardViewModel(PromosKoin.get(), PromosKoin.get()).also { viewModels.put("add", it) }
        compose.setContent {
            AddCardComposable(navigator = object : Navigator { override fun navigate(action: NavAction) { navigated += action } }, viewModel = viewModel)
        }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Košík Klub").fetchSemanticsNodes().isNotEmpty() }
        val custom = ApplicationProvider.getApplicationContext<Context>().getString(R.string.add_card_custom_button)
        compose.onAllNodesWithText(custom)[0].performClick()
        compose.waitUntil(10_000) { navigated.isNotEmpty() }
        val action = navigated.single() as NavAction.Action
        assertEquals(CardContentLaunchType.Create(), EditCardContentFragmentArgs.fromBundle(action.navArgs!!).launchType)
    }
}
