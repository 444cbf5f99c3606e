/*
 * Ignores the value, and its Any? parameter lets it serve as the default onSuccess for any T in
 * subscribeSingle.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object NoOpSuccessConsumer : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
