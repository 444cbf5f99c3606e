/*
 * Composable entry point that renders ChangePasswordComposable with no arguments.
 */
package cz.welnorex.portmonka.password

import androidx.compose.runtime.Composable

@Composable
internal fun ChangePasswordFragmentContent() {
    ChangePasswordComposable()
}
