package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** The default [Transition] implementation. */
class DirectTransition(
    /** The target to transition. */
    private val target: DrawableTarget,
    /** The result to display. */
    private val request: ImageResult,

    ) : Transition {

    /**
     * Hands the result's own drawable to the target unchanged, with no animation.
     */
    override fun transition() {
        when (request) {
            is SuccessResult -> target.onSuccess(request.drawable)
            is ErrorResult -> target.onError(request.drawable)
        }
    }

    /** Creates a new [DirectTransition] for each request. */
    @Suppress("FunctionName")
    class Factory() : Transition.Factory {

        override fun create(target: DrawableTarget, result: ImageResult): Transition {
            return DirectTransition(target, result)
        }

        /**
         * Every Factory is equal to every other, so all of them share the class hash to stay
         * consistent with equals.
         */
        override fun hashCode(): Int = javaClass.hashCode()

        override fun equals(other: Any?) = other is Factory
    }
}
