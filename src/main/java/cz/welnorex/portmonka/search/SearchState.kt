/*
 * Enum of three search states, kept from removal by code shrinking.
 */
package cz.welnorex.portmonka.search

import androidx.annotation.Keep

@Keep
enum class SearchState {
    NO_SEARCH,
    EMPTY,
    NON_EMPTY
}
