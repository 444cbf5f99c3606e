package app.transition

import coil.request.ImageResult
import androidx.annotation.MainThread

/**
 * Controls how a [SuccessResult] or [ErrorResult] is drawn on the target.
 *
 * See: [CrossfadeTransition]
 */
interface Transition {

    /**
     * Runs on the main thread because it updates the target.
     */
    @MainThread
    fun transition()

    /** Creates new [Transition] instances for image requests. */
    fun interface Factory {

        fun create(target: DrawableTarget, result: ImageResult): Transition

        companion object {
            @JvmField val DEFAULT: Factory = DirectTransition.Factory()
        }
    }
}
