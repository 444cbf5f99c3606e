package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * Shows the result through CrossfadeDrawable, which receives the previous drawable, the new one,
 * the scale and the duration, and the target then fades from one to the other.
 */
class CrossfadeTransition(
    /** The target to transition. */
    private val target: DrawableTarget,
    /** The result to display. */
    private val request: ImageResult,
    /** The duration of the transition animation in milliseconds. */
    private val durationMillis: Int
) : Transition {

    init {
        // A zero or negative duration is rejected here, so every transition built from this class
        // has a positive duration.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val previousDrawable = target.getDrawable()
        val drawable = request.drawable
        val scale = request.request.scale
        // fadeStart is false only for a successful result whose placeholder was cached. Error
        // results always get true.
        val fadeStart = !(request is SuccessResult && request.isPlaceholderCached)
        val resultDrawable = CrossfadeDrawable(
            previousDrawable,
            drawable,
            scale,
            durationMillis,
            fadeStart
        )
        // A result that is neither SuccessResult nor ErrorResult reaches neither callback.
        when (request) {
            is SuccessResult -> target.onSuccess(resultDrawable)
            is ErrorResult -> target.onError(resultDrawable)
        }
    }

    /** Constructs [CrossfadeTransition]s for image requests that miss the memory cache. */
    class Factory(private val durationMillis: Int = DEFAULT_DURATION_MILLIS) : Transition.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            // Failed results and results served from the memory cache are shown without a crossfade.
            if (result is SuccessResult) {
                if (result.dataSource == DataSource.MEMORY_CACHE) {
                    return DirectTransition(target, result)
                }
            }else{
                return DirectTransition(target, result)
            }
          return CrossfadeTransition(target, result, durationMillis)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Factories with the same duration count as equal.
            return other is Factory && durationMillis == other.durationMillis
        }

        // Hashes the duration together with a constant false flag.
        override fun hashCode(): Int = durationMillis * 31 + false.hashCode()
    }

    internal companion object {
        /**
         * Duration in milliseconds used when none is given.
         */
        const val DEFAULT_DURATION_MILLIS = 100
    }
}
