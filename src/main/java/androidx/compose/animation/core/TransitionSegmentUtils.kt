/*
 * Checks with equals whether a transition segment's initial and target states both match the given
 * values; b simply forwards to a.
 */
package androidx.compose.animation.core

object j {
    @JvmStatic
    fun a(segment: Transition.Segment<*>, initial: Any?, target: Any?): Boolean {
        return initial == segment.initialState && target == segment.targetState
    }

    @JvmStatic
    fun b(segment: Transition.Segment<*>, initial: Any?, target: Any?): Boolean {
        return a(segment, initial, target)
    }
}
