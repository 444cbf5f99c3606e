/*
 * Pairs a photo URI string with a Side, which may be null.
 */
package cz.welnorex.portmonka.cards.detail.info

data class CardPhotoResult(
    val photoUri: String,
    val side: Side?
)
