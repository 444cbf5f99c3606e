/*
 * Defines the card sort orders, each with a stable integer id; @Keep stops the code shrinker from
 * removing them.
 */
package cz.welnorex.portmonka.data.card.sort

import androidx.annotation.Keep

@Keep
enum class SortType(val id: Int) {
    ALPHABETICALLY(0),
    MOST_USED(1);

    companion object
}
