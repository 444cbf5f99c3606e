/*
 * Tells a loyalty card entry apart from a promotion entry.
 */
package cz.welnorex.portmonka.data.card

enum class LoyaltyCardType {
    CARD,
    PROMOTION
}
