package carddetail

/**
 * An offer the older card pager opens: the pager's title, the promotion and whether it starts a
 * new session (which takes one off the offers badge).
 */
data class PromoRequest(val isNewSession: Boolean, val promoIds: String, val launchType: Long)
