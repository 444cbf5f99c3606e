/*
 * Turns an item-based content-type function into an index-based one by reading items[index] on
 * each call.
 */
package cz.welnorex.portmonka.leaflets

private fun ContentTypeIndexLambda(
    contentType: (item: LeafletList) -> Any?,
    items: List<LeafletList>
): (index: Int) -> Any? = { index -> contentType(items[index]) }
