package app.sequence

/**
 * Sequence that yields exactly one element.
 */
class SingleSequence(
    val element: Any?
) : Sequence<Any?> {
    /**
     * A fresh iterator on each call, so the sequence can be walked any number of times.
     */
    override fun iterator(): Iterator<Any?> = SingleIterator(
        element = element
    )
}
