package app.permissions

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Effect cleanup that removes the observer from the lifecycle. It pairs with the addObserver call
 * made when the effect started, so each registration ends when the effect leaves composition.
 */
internal class PermissionEffectDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
