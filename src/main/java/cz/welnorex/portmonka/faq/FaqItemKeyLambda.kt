/*
 * Turns an (index, item) key function into an index-only one by looking up the item in items.
 */
package cz.welnorex.portmonka.faq

class FaqItemKeyLambda(
    private val key: ((index: Int, item: FaqItem) -> Any),
    private val items: List<FaqItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
