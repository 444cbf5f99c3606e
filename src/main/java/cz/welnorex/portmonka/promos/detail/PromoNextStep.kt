/*
 * Closed set of next actions the promo detail screen can lead to; each case is a stateless
 * singleton.
 */
package cz.welnorex.portmonka.promos.detail

sealed interface PromoNextStep {
    data object ToPayPurchase : PromoNextStep
    data object ToCodePurchase : PromoNextStep
    data object ToShowCode : PromoNextStep
    data object ToActivate : PromoNextStep
    data object ToCallToAction : PromoNextStep
}
