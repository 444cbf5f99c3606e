/*
 * Wraps a section heading's string resource id, defaulting to 0.
 */
package cz.welnorex.portmonka.faq

internal data class FaqTitle(
    val titleRes: Int = 0,
) : FaqItem
