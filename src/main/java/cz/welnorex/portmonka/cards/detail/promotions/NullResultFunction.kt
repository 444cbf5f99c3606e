/*
 * A single shared function that ignores its argument and always returns null.
 */
package cz.welnorex.portmonka.cards.detail.promotions

internal object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
