/*
 * Ignores each item, and its Any? parameter lets it serve as the onNext default of
 * subscribeObservable for any T.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object NoOpNextAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
