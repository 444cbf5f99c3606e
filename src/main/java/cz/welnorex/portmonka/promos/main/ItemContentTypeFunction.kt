/*
 * Turns a per-item content-type lambda into one that takes a list index.
 */
package cz.welnorex.portmonka.promos.main

class ItemContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
