/*
 * Signs in with credentials and loads the profile through UserRepository before building MenuVM,
 * so the menu sees a logged-in user. The test then checks the entry kinds, FAQ navigation, and
 * that contact opens with the profile's id.
 */
package cz.welnorex.portmonka.account

import app.analytics.NavAction
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.menu.MenuVM
import kotlinx.coroutines.runBlocking
import menuitems.MenuEntry
import menuitems.MenuKind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M1, M3: the menu of a logged-in user (log out, no log in) opens its screens; contact carries the user's id. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Before fun setUp() = AccountTestSupport.start()

    @After fun tearDown() = AccountTestSupport.stop()

    @Test
    fun menuOpensItsScreensAndContactCarriesTheUserId() {
        // check throws if sign-in returns false, so a failed login stops the test here rather than
        // later at a missing profile.
        runBlocking { get<UserRepository>().run { check(signInWithCredentials("jana.novakova@example.com", "heslo123")); updateProfile() } }
        val menu = MenuVM(get(), get(), get())
        // Menu items are read only after the profile has loaded.
        awaitUntil { menu.uiState.value.userProfileEntity != null }
        val kinds = menu.uiState.value.menuItems.filterIsInstance<MenuEntry>().map { it.kind }
        // List equality also checks order; no log-in entry is expected for a signed-in user.
        assertEquals(listOf(MenuKind.TICKETS, MenuKind.FAQ, MenuKind.CONTACT, MenuKind.SETTINGS, MenuKind.LOGOUT), kinds)
        // Only the kind decides the action; the shape is whatever the entry is given.
        menu.onMenuClicked(MenuEntry(MenuKind.FAQ, shape.ShapeAppearance.TOP))
        awaitUntil { menu.uiState.value.navigateTo != null }
        assertEquals(R.id.toFaq, (menu.uiState.value.navigateTo as NavAction.Action).resId)
        menu.onMenuClicked(MenuEntry(MenuKind.CONTACT, shape.ShapeAppearance.BOTTOM))
        awaitUntil { menu.uiState.value.openEmail != null }
        // openEmail carries the loaded profile's id, not an address.
        assertEquals(menu.uiState.value.userProfileEntity!!.id, menu.uiState.value.openEmail)
    }
}
