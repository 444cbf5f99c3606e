package cz.welnorex.portmonka.promos

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.MainTab
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.click
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.nodes
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.texts
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The products tab from the app's start: categories to a category's products (seed.json: in
 * "Mléčné výrobky" the yoghurt is offered by "Zelený košík" only, milk and butter by both sellers),
 * the seller filter, and a product opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProductsTabTest {
    @Before
    fun signIn() {
        StartTest.startBackend()
        runBlocking(Dispatchers.IO) { check(get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123")) }
    }

    @After
    fun tearDown() = stopKoin()

    private val dairy = listOf("Mléko polotučné 1 l", "Jogurt bílý 150 g", "Máslo 250 g")

    /** The products the list shows, of [dairy]. */
    private fun shown() = dairy.filter { it in texts() }

    private fun dairyProducts(): ActivityScenario<MainActivity> {
        val scenario = StartTest.launchMain()
        scenario.onActivity { click(it.window.decorView, it.getString(MainTab.PRODUCTS.titleTextId)) }
        tap("Potraviny")
        tap("Mléčné výrobky")
        await("the category's products") { shown() == dairy }
        return scenario
    }

    @Test
    fun sellerFilterShowsThatSellersProductsAndClearingShowsAll() {
        val scenario = dairyProducts()
        // the filter: the top bar's last icon (a badge counts the chosen sellers)
        nodes().last { it.boundsInRoot.top < 60f && it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.none { n -> n.config.contains(SemanticsProperties.Text) } }
            .config[SemanticsActions.OnClick].action!!()
        await("the sellers") { "Pekárna U Mlýna" in texts() }
        switchOf("Pekárna U Mlýna").config[SemanticsActions.OnClick].action!!()
        tap(scenario.string(R.string.show_offers))
        await("the seller's products") { shown() == listOf("Mléko polotučné 1 l", "Máslo 250 g") }

        tap("1")
        tap(scenario.string(R.string.drop_selection))
        await("all products again") { shown() == dairy }
        scenario.close() // with its windows (the filter's sheet), before the next test starts the app
    }

    @Test
    fun tappingAProductOpensItsPage() {
        val scenario = dairyProducts()
        tap("Máslo 250 g")
        var page: Intent? = null
        await("the product's page") {
            scenario.onActivity { page = generateSequence { shadowOf(it).nextStartedActivity }.firstOrNull { i -> i.action == Intent.ACTION_VIEW } }
            page != null
        }
        assertEquals(true, page!!.dataString!!.endsWith("/product/cs-maslo"))
    }

    /** The category's title stays with it: the Offers tab opened from it doesn't show it in the top bar. */
    @Test
    fun anotherTabLeavesTheCategorysTitleBehind() {
        val scenario = dairyProducts()
        scenario.onActivity { click(it.window.decorView, it.getString(MainTab.PROMOTION.titleTextId)) }
        await("the offers without the category's title") { "Sleva 10 % na ovoce" in texts() && "Mléčné výrobky" !in texts() }
        scenario.close()
    }

    private fun ActivityScenario<MainActivity>.string(id: Int): String {
        var text = ""
        onActivity { text = it.getString(id) }
        return text
    }

    /** The switch in the row of the filter's seller [name] (the one level with the name). */
    private fun switchOf(name: String): SemanticsNode {
        val shown = nodes()
        val label = shown.first { name in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot.center.y
        return shown.filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.minBy { kotlin.math.abs(it.boundsInRoot.center.y - label) }
    }
}
