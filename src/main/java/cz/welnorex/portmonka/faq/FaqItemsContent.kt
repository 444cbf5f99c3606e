/*
 * Renders the FAQ row at index, either a title for FaqTitle or an expandable question card for
 * FaqQuestionAnswer. The card receives its index and onCardClicked, so a click reports which card
 * to toggle.
 */
package cz.welnorex.portmonka.faq

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.FaqItemsContent(
    items: List<FaqItem>,
    onCardClicked: (Int) -> Unit,
    index: Int
) {
    when (val postData = items[index]) {
        is FaqTitle -> {
            FaqQuestionTitle(titleRes = postData.titleRes)
        }
        is FaqQuestionAnswer -> {
            FaqQuestionAndAnswer(
                questionRes = postData.questionRes,
                answerRes = postData.answerRes,
                isExpanded = postData.isExpanded,
                index = index,
                onClick = onCardClicked
            )
        }
    }
}
