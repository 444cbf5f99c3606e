/*
 * Turns a grid index into the content type of the item at that index.
 */
package cz.welnorex.portmonka.cards.detail.promotions

class GridContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
