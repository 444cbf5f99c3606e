package cz.welnorex.portmonka.leaflets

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
import cz.welnorex.portmonka.StartTest.Companion.await
import cz.welnorex.portmonka.StartTest.Companion.click
import cz.welnorex.portmonka.StartTest.Companion.nodes
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.StartTest.Companion.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The leaflets tab from the app's start (seed.json: campaign 501 with its four-page "Týdenní leták", then 502 whose
 * leaflet "Drogerie – Morava" is for one region, which the app's CZ list names "Liberecký kraj").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LeafletsTabTest {
    @After
    fun tearDown() = stopKoin()

    /** Signs in, starts the app and opens the campaign tile at [index] of the leaflets tab (a seller's logo and its leaflet count). */
    private fun campaign(index: Int): ActivityScenario<MainActivity> {
        StartTest.signIn()
        val scenario = StartTest.launchMain()
        scenario.onActivity { click(it.window.decorView, it.getString(MainTab.LEAFLETS.titleTextId)) }
        var tiles = emptyList<SemanticsNode>()
        await("the campaigns") {
            tiles = nodes().filter { tile -> SemanticsActions.OnClick in tile.config && tile.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith("leaflet") } } }
            tiles.size == 2
        }
        tiles[index].config[SemanticsActions.OnClick].action!!()
        return scenario
    }

    @Test
    fun changeRegionBringsTheRegionListBack() {
        val scenario = campaign(1)
        try {
            tap("Liberecký kraj")
            await("the region's leaflet") { "Drogerie – Morava" in texts() }
            var changeRegion = ""
            scenario.onActivity { changeRegion = it.getString(R.string.newspaper_switch_region) }
            tap(changeRegion)
            await("the regions again") { "Liberecký kraj" in texts() && "Drogerie – Morava" !in texts() }
        } finally {
            scenario.close()
        }
    }

    /** The campaign and the leaflet show its validity to its last day (seed.json's "+5d", a day in the backend's Prague); swiping a page on moves the page counter on through its four pages. */
    @Test
    fun aChosenRegionIsShownAgainOnTheNextVisit() {
        campaign(1).use {
            tap("Liberecký kraj")
            await("the region's leaflet") { "Drogerie – Morava" in texts() }
        }
        campaign(1).use { scenario ->
            var changeRegion = ""
            scenario.onActivity { changeRegion = it.getString(R.string.newspaper_switch_region) }
            await("the region's leaflet, with the change of region") { "Drogerie – Morava" in texts() && changeRegion in texts() }
        }
    }

    @Test
    fun aLeafletReadsPageByPage() {
        val scenario = campaign(0)
        try {
            val lastDay = LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(5)
            fun showsLastDay(pattern: String) = texts().any { it.endsWith(lastDay.format(DateTimeFormatter.ofPattern(pattern))) }
            await("the campaign's validity") { showsLastDay("d. M. yyyy") }
            // the campaign's name gets room beside the seller's colour (a colour given to an image loader took the whole row)
            await("the campaign's name laid out") {
                nodes().first { "ZELENÝ KOŠÍK" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot.width > 0f
            }
            tap("Týdenní leták")
            await("the leaflet's validity") { showsLastDay("dd. MM. yyyy") }
            // its header and four pages, which take their images' size once these load: only then the list scrolls
            fun pages() = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount == 5 }
            await("the leaflet's pages") { pages()?.config?.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.maxValue?.invoke()?.let { it > 0f } == true }
            // a page on at a time (index 0 is the header); asked again until the pages below it have loaded their size
            for (page in 2..4) await("page $page") {
                pages()!!.config[SemanticsActions.ScrollToIndex].action!!(page - 1)
                "$page / 4" in texts()
            }
        } finally {
            scenario.close()
        }
    }
}
