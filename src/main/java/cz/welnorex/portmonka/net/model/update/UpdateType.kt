/*
 * Names two update kinds, mandatory and optional, each with a string id.
 */
package cz.welnorex.portmonka.net.model.update

import androidx.annotation.Keep

@Keep
enum class UpdateType(val id: String) {
    MANDATORY("mandatory_update"),
    OPTIONAL("optional_update")
}
