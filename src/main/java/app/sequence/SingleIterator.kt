/*
 * Yields one element, null allowed, then reports itself exhausted once the first next() sets
 * pending to false.
 */
package app.sequence

import java.util.NoSuchElementException

/**
 * Iterator that returns its element once.
 */
class SingleIterator(
    val element: Any?
) : Iterator<Any?> {
    var pending = true

    override fun hasNext(): Boolean = pending

    override fun next(): Any? {
        if (!pending) throw NoSuchElementException()
        pending = false
        return element
    }
}
