/*
 * Five field positions, each with an explicit id equal to its ordinal.
 */
package cz.welnorex.portmonka.passes.model.enums

import androidx.annotation.Keep

@Keep
enum class FieldType(val id: Int) {
    HEADER(0),
    PRIMARY(1),
    SECONDARY(2),
    BACK(3),
    AUXILIARY(4)
}
