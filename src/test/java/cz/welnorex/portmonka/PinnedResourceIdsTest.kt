package cz.welnorex.portmonka

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Resource ids the code holds as numbers (res/values/public.xml) reach resources of the type the code reads. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()

    private val res = ApplicationProvider.getApplicationContext<Context>().resources

    @Test
    fun numericIdsNameResourcesOfTheirType() {
        mapOf(
            2131951725 to "string/card_detail_confirm_cancel", // CardPagerComposable
            2131952308 to "string/settings_brightness", // SettingsScreenKt
            2131952373 to "string/webview_error_message", // GoPay snackbar
            2131165400 to "drawable/ic_arrow_right", // SettingsScreenComposables (vectorResource)
            2131165394 to "drawable/divider_back_page_item", // passes/DrawableResources
            2131296342 to "id/action_cards_to_add_card", // MainCardsVM
            2131296708 to "id/nav_main", // popUpTo
            2131230722 to "font/source_sans3_regular", // passes/FontResources
            2131623936 to "menu/menu_pass", // passes/MenuResources
            2131820546 to "plurals/pass_update_hours_ago_format", // passes/StringResources
            2131886083 to "raw/leaflet_regions_cz", // data/DataResourceIds
            2132083004 to "style/FullScreenDialogStyle", // BarcodeDetailFragment
        ).forEach { (id, name) ->
            assertEquals(name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
        }
        assertEquals("Updated 3 hours ago", res.getQuantityString(2131820546, 3, 3L))
    }
}
