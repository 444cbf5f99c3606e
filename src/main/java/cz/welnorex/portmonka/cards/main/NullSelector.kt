package cz.welnorex.portmonka.cards.main

/**
 * Content type selector for the items extension function that always gives no content type
 *
 * @return null
 */
object NullSelector : (Any?) -> Any? {
    /**
     * Every row gets the same null type, so rows can reuse each other's compositions.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
