package carddetail

/**
 * The older card pager's offers page: position is the count its badge shows.
 */
data class PromoParams(val position: Int)
