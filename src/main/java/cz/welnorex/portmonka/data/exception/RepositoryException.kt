/*
 * Exception for repository failures, tagged as network, API or unknown.
 */
package cz.welnorex.portmonka.data.exception

import androidx.annotation.Keep

class RepositoryException(val type: Type) : Exception() {

    @Keep
    enum class Type {
        NETWORK,
        API,
        UNKNOWN
    }

}
