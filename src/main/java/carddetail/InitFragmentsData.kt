package carddetail

/**
 * What the older card pager's pages start from: the card, and its title, which also tags the
 * pages (the store screens show it).
 */
data class InitFragmentsData(val cardId: Long, val title: String) {
    val fragmentTag: String get() = title
}
