/*
 * Maps a list index to its item's key by applying the key function.
 */
package cz.welnorex.portmonka.leaflets.detail

internal class ItemKeyLookup(
    val key: (Any) -> Any,
    val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
