/*
 * Maps an index to the non-null key of items[index]. An out-of-range index throws.
 */
package cz.welnorex.portmonka.products.categories

class ItemKeyLambda constructor(private val key: Function1<Any, Any>, private val items: List<Any>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
