/*
 * Discards the error; it serves as the default onError of subscribeSingle.
 */
package cz.welnorex.portmonka.passes.ui.base

internal object IgnoreSingleError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
