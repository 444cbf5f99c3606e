package format

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * An amount in Czech crowns as shown to the user, e.g. "1 234,50 Kč".
 */
fun Double.toFormattedString(): String =
    NumberFormat.getCurrencyInstance(Locale("cs", "CZ")).apply { currency = Currency.getInstance("CZK") }.format(this)
