/*
 * Ignores each value, and its Any? parameter lets it fit any T in subscribeFlowable.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object NoOpFlowableNext : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
