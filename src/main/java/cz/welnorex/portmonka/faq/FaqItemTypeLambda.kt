/*
 * Maps an index to a content type; every index in range gives null.
 */
package cz.welnorex.portmonka.faq

class FaqItemTypeLambda(private val items: List<FaqItem>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = when (items[index]) {
        else -> null
    }
}
