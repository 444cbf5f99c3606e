package tc

/**
 * The signed-in user's approved cash-back amount.
 */
data class AccountInfo(val amount: Double?)

/**
 * The signed-in cash-back user; recommendation is the code a friend signs up with.
 */
data class UserVratne(val recommendation: Int)
