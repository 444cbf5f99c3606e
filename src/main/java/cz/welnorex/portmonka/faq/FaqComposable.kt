/*
 * Draws the FAQ list from FaqVM's state, with section titles as headline-styled text and each
 * question inside a PortmonkaClickableCard. A card tap sends the item's position in the full list,
 * titles included, to toggleExpanded. The rebuilt state then comes back through the collected
 * uiState and recomposes that card.
 */
package cz.welnorex.portmonka.faq

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle


import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard

import org.koin.androidx.compose.koinViewModel

import theme.Dimensions
import theme.AppTheme

@Composable
fun FaqComposable(
    modifier: Modifier = Modifier,
    viewModel: FaqVM = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    FaqScreen(uiState, viewModel::toggleExpanded, modifier)
}

@Composable
internal fun FaqScreen(
    uiState: FaqUiState,
    onQuestionClick: (questionIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.padding(Dimensions.small150),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small150),
    ) {
        // Keys come from the resource ids, so every titleRes and questionRes must differ across
        // the whole list, since Compose rejects duplicate keys. contentType splits item reuse
        // between the two item classes.
        items(
            items = uiState.listOfFaq,
            contentType = { item -> item.javaClass },
            key = { item ->
                when (item) {
                    is FaqTitle -> item.titleRes
                    is FaqQuestionAnswer -> item.questionRes
                }
            },
        ) { item ->
            val index = uiState.listOfFaq.indexOf(item)
            // The index above comes from indexOf, which uses data-class equality and returns the
            // first match. It equals the item's real position only while no two items are equal.
            // It must match the position the view model uses in mapIndexed, so the first question,
            // which follows one title, reports 1.
            when (item) {
                is FaqTitle -> FaqQuestionTitle(item.titleRes)
                is FaqQuestionAnswer -> FaqQuestionAndAnswer(
                    questionRes = item.questionRes,
                    answerRes = item.answerRes,
                    isExpanded = item.isExpanded,
                    index = index,
                    onClick = onQuestionClick,
                )
            }
        }
    }
}

@Composable
internal fun FaqQuestionAndAnswer(
    @StringRes questionRes: Int,
    @StringRes answerRes: Int,
    isExpanded: Boolean,
    index: Int,
    onClick: (questionIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    PortmonkaClickableCard(
        modifier = modifier,
        onClick = remember(onClick, index) { { onClick(index) } },
    ) {
        FaqQuestionAndAnswerContent(
            questionRes = questionRes,
            answerRes = answerRes,
            isExpanded = isExpanded,
        )
    }
}

@Composable
internal fun FaqQuestionTitle(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(titleRes),
        modifier = modifier,
        style = AppTheme.typography.headline.section,
        color = AppTheme.colors.textColors.headline,
    )
}
