/*
 * Marker type for FAQ rows; FaqItemsContent renders FaqTitle and FaqQuestionAnswer.
 */
package cz.welnorex.portmonka.faq

sealed interface FaqItem
