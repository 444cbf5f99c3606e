/*
 * Ignores its argument and always returns null for any item.
 */
package cz.welnorex.portmonka.products.categories

object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
