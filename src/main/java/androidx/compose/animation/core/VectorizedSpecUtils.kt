/*
 * Answers questions about duration-based vectorized specs from their settings. a and b return the
 * total time, and c and d forward to k.a and m.a.
 */
package androidx.compose.animation.core

object l {
    /**
     * Returns total animation time in nanoseconds, **including** any delay.
     */
    @JvmStatic
    fun <V : AnimationVector> a(
        spec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        val delayMillis = spec.delayMillis
        // With durationMillis 300 and delayMillis 50 the result is 350 × 1,000,000 = 350,000,000
        // ns; the values and velocity are not used.
        return (spec.durationMillis + delayMillis) * 1000000L
    }

    @JvmStatic
    fun <V : AnimationVector> b(
        spec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        return a(spec, initialValue, targetValue, initialVelocity)
    }

    @JvmStatic
    fun <V : AnimationVector> c(
        spec: VectorizedDurationBasedAnimationSpec<V>,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): AnimationVector {
        return k.a(spec, initialValue, targetValue, initialVelocity)
    }

    @JvmStatic
    fun <V : AnimationVector> d(spec: VectorizedDurationBasedAnimationSpec<V>): Boolean {
        return m.a(spec)
    }
}
