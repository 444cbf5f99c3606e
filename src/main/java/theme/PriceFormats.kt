/*
 * Shared opacity constants and a grouped price format allowing up to two decimals.
 */
package theme

import java.text.DecimalFormat

const val DefaultProgressOpacity = 0.5f
const val DisabledContainerOpacity = 0.5f
const val DisabledLabelTextOpacity = 0.5f

val priceFormat = DecimalFormat("#,##0.##")
