package cz.welnorex.portmonka

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions

class PortmonkaAppState(
    private val navController: NavController,
) {
    private val topLevelDestinations: List<MainTab> = MainTab.entries
    /**
     * The two lists are separate so a screen can hide one bar and keep the other.
     */
    private val noBottomBarDestinations: List<Int> =
        listOf(
            2131296498,
            R.id.loginFragment,
            R.id.forgotPasswordFragment,
            R.id.passwordChangeFragment,
            R.id.helpFragment,
            R.id.barcodeScanner,
            R.id.serialNumberFragment,
            R.id.changeDataFragment,
            R.id.serialNumberDialogFragment,
        )
    private val noTopBarDestinations: List<Int> = listOf(
        R.id.loginFragment,
        R.id.appMandatoryUpdateDialogFragment
    )

    val currentDestination: NavDestination?
        @Composable get() = navController.currentBackStackEntryAsState().value?.destination

    /**
     * UI logic for navigating to a top level destination in the app. Re-selecting a top level
     * destination does not add another copy of it and restores its previous state.
     * @param topLevelDestination: The destination the app needs to navigate to.
     */
    fun navigateToTopLevelDestination(topLevelDestination: MainTab) {
        val navOptions = navOptions {
            // Avoid multiple copies of the same destination when re-selecting the same item
            launchSingleTop = true
            // Restore state when re-selecting a previously selected item
            restoreState = true
        }

        // A tab's graph is found only from within itemsFragment: a screen beside it (the forced update, the account router) enters it first
        if (navController.currentDestination?.hierarchy?.none { it.id == R.id.itemsFragment } == true) navController.navigate(R.id.itemsFragment)
        navController.navigate(topLevelDestination.id, null, navOptions)
    }

    /**
     * The up arrow shows on every destination that is not a tab root. It is false while the back
     * stack has no entry.
     */
    val hasUpArrow @Composable get() =
        currentDestination?.let { destination ->
            topLevelDestinations.none { it.rootDestinationId == destination.id }
        } ?: false

    /**
     * This flag and the top bar flag are also false while the back stack has no entry, so both
     * bars stay hidden until a destination exists.
     */
    val shouldShowBottomBar @Composable get() =
        currentDestination?.let {
            it.id !in noBottomBarDestinations
        } ?: false

    val shouldShowTopBar @Composable get() =
        currentDestination?.let {
            it.id !in noTopBarDestinations
        } ?: false
}
