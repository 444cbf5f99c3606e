package nc

/**
 * A card of the signed-in account screen's list.
 */
interface AccountCardItem

/** The member card with the user's member id. */
data class AccountBalanceItem(val memberId: String) : AccountCardItem

/** Approved, waiting and paid-out cash-back, formatted. */
data class AccountInfoItem(val cashbackType: String, val creditLabel: String, val bankBranch: String) : AccountCardItem

/** The "request cash-back" card; enabled tells whether it can be tapped. */
data class AccountRecommendationItem(val enabled: Boolean) : AccountCardItem
