package filtering

import query.FullTextQuery
import searchable.Searchable

/**
 * The items that match the typed text, in their order.
 */
fun <F : Searchable> filterItems(items: List<F>, query: FullTextQuery): List<F> = items.filter { it.matches(query) }
