/*
 * Four number formatting styles, with names kept under shrinking by @Keep.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep

@Keep
enum class NumberStyle {
    DECIMAL,
    PERCENT,
    SCIENTIFIC,
    SPELL_OUT
}
