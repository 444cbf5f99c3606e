/*
 * Holds one question and answer as string resources, plus expansion state.
 */
package cz.welnorex.portmonka.faq

import androidx.annotation.StringRes

internal data class FaqQuestionAnswer(
    @StringRes val questionRes: Int,
    @StringRes val answerRes: Int,
    val isExpanded: Boolean = false,
) : FaqItem
