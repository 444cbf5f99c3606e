/*
 * Names a card's two faces, each paired with a lowercase fileName string.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.annotation.Keep

@Keep
enum class Side(
    val fileName: String
) {
    FRONT(fileName = "front"),
    BACK(fileName = "back")
}
