/*
 * Maps a list index to its item's content type using the supplied function.
 */
package cz.welnorex.portmonka.leaflets.detail

internal class ItemContentTypeLookup(
    val contentType: (Any) -> Any?,
    val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
