package query

/**
 * The text typed into an older search screen's field.
 */
class FullTextQuery(val text: String)
