/*
 * Draws a FAQ card's body inside a column: a header row with the question and an expand or
 * collapse icon, then the answer below it, but only while isExpanded is true. All three parts use
 * the tab's theme color from TabConfigurator.
 */
package cz.welnorex.portmonka.faq

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.getThemeTextStyle
import app.barcode.util.ExpansionIcons
import app.ui.TabConfigurator
import theme.AppTheme
import theme.Dimensions

@Composable
fun ColumnScope.FaqQuestionAndAnswerContent(
    isExpanded: Boolean,
    answerRes: Int,
    questionRes: Int
) {
    Row(
        modifier = Modifier
            .padding(Dimensions.small100)
            .animateContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the question all the width left after the icon, so long questions wrap
        // instead of pushing the icon off the row.
        Text(
            text = stringResource(questionRes),
            modifier = Modifier.weight(1f),
            color = TabConfigurator.getThemeColor(),
            style = AppTheme.typography.paragraph.standard,
        )
        // The icon is decorative, so it has no content description; ExpansionIcons picks it from
        // isExpanded.
        Icon(
            imageVector = ExpansionIcons.getHeaderIcon(isExpanded),
            contentDescription = null,
            tint = TabConfigurator.getThemeColor()
        )
    }
    if (isExpanded) {
        // Top padding is zero so the answer follows the header row directly, keeping the row's
        // side and bottom inset.
        Text(
            text = stringResource(answerRes),
            modifier = Modifier.padding(
                start = Dimensions.small100,
                top = 0.dp,
                end = Dimensions.small100,
                bottom = Dimensions.small100
            ),
            color = TabConfigurator.getThemeColor(),
            style = getThemeTextStyle()
        )
    }
}
