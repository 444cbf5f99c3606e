/*
 * Binds one SettingsFragment into a @Composable () -> Unit that renders SettingsComposable for
 * that fragment.
 */
package cz.welnorex.portmonka.settings

import androidx.compose.runtime.Composable

internal class SettingsFragmentContent(
    private val fragment: SettingsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SettingsComposable(fragment)
    }
}
