/*
 * Selects which promo-code sheet screen is shown: choosing an option or entering a code.
 */
package cz.welnorex.portmonka.promos.detail

enum class PromoCodeSheetStep {
    CHOOSING, ENTERING
}
