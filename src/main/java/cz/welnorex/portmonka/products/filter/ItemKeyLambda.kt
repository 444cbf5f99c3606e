/*
 * Turns a Number position into the key computed for the item there.
 */
package cz.welnorex.portmonka.products.filter

class ItemKeyLambda (
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    override operator fun invoke (index: Any?): Any? = key (items [(index as Number).toInt ()])
}
