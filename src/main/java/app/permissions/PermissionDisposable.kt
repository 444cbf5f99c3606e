package app.permissions

import androidx.compose.runtime.DisposableEffectResult

/**
 * Effect cleanup that clears the launcher, so requestPermission throws until another launcher is
 * assigned.
 */
internal class PermissionDisposable(
    private val state: CameraPermissionState,
) : DisposableEffectResult {

    override fun dispose() {
        state.launcher = null
    }
}
