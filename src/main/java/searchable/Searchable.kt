package searchable

import query.FullTextQuery

/**
 * An item an older search screen filters by the typed text.
 */
interface Searchable {
    fun matches(query: FullTextQuery): Boolean
}
