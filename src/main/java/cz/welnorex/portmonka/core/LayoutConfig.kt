package cz.welnorex.portmonka.core

/**
 * The app chrome a BaseFragment screen wants while it is shown: the top bar with its navigation
 * (up) button, and the bottom navigation.
 */
data class LayoutConfig(
    val withSideNavigation: Boolean = true,
    val withBottomNavigation: Boolean = true,
)
