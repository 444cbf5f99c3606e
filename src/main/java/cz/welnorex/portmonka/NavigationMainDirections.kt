package cz.welnorex.portmonka

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The global actions of the main navigation graph (nav_main).
 */
class NavigationMainDirections private constructor() {

    private data class ActionGlobalNavigationPasses(
        val importPassSection: Boolean = false,
        val passUri: Uri,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_navigation_passes

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("importPassSection", importPassSection)
                putParcelable("passUri", passUri)
            }
    }

    companion object {
        /** Opens the passes with the pass at passUri to import. */
        fun actionGlobalNavigationPasses(importPassSection: Boolean = false, passUri: Uri): NavDirections =
            ActionGlobalNavigationPasses(importPassSection, passUri)
    }
}
