package cz.welnorex.portmonka.password

import androidx.compose.runtime.Composable

@Composable
internal fun ChangePasswordFragmentContent() {
    // Both arguments are passed as null here.
    ChangePasswordComposable(null, null)
}
