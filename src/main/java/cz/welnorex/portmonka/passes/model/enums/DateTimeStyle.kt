/*
 * Five date and time formatting styles, from NONE up to FULL.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep

@Keep
enum class DateTimeStyle {
    NONE,
    SHORT,
    MEDIUM,
    LONG,
    FULL
}
