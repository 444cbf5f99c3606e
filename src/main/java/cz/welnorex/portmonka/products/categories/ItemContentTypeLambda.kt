/*
 * Turns a per-item content-type function into a per-index one via items[index]. An out-of-range
 * index throws.
 */
package cz.welnorex.portmonka.products.categories

class ItemContentTypeLambda constructor(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
