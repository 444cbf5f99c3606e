package ib

import format.toFormattedString

/**
 * A transaction amount as shown in the history; empty when the server sent none.
 */
fun Double?.formatAmount(): String = this?.toFormattedString() ?: ""
