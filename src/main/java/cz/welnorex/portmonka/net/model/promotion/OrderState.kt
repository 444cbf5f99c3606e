/*
 * Order lifecycle states, each with a lowercase string id; @Keep stops shrinking from removing or
 * renaming them.
 */
package cz.welnorex.portmonka.net.model.promotion

import androidx.annotation.Keep

@Keep
enum class OrderState(val id: String) {
    NEW("new"),
    PENDING("pending"),
    PAYED("payed"),
    CANCELED("canceled"),

    UNKNOWN("unknown")
}
