package cz.welnorex.portmonka.products.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import cz.welnorex.portmonka.products.R
import cz.welnorex.portmonka.products.subcategories.getPriceFromCorner
import S6.t
import theme.Dimensions
import theme.PortmonkaTheme

private const val WEIGHT_OF_COLUMN_WITH_NAME = 0.3f

/**
 * Wraps the content in a clickable card so the whole item triggers onItemClicked; every display
 * parameter is forwarded unchanged.
 */
@Composable
public fun ProductListItem(
    name: String,
    image: String,
    priceFrom: String,
    sellerImages: List<String>,
    onItemClicked: Function0<Unit>,
    badge: Int?,
    modifier: Modifier = Modifier,
    count: Int? = null,
    limit: Int? = null,
    highlighted: Boolean,
    index: Int = 0
) {
    PortmonkaClickableCard(onClick = onItemClicked, modifier = modifier) {
        ProductListItemContent(
            image = image,
            count = count,
            highlighted = highlighted,
            name = name,
            badge = badge,
            sellerImages = sellerImages,
            limit = limit,
            priceFrom = priceFrom,
            index = index)
    }
}

@Composable
fun PriceAndDaysLeft(
    priceFrom: String,
    showDaysLeft: Boolean,
    daysLeft: Int,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        Text(
            text = boldText(priceFrom),
            modifier = Modifier
                .background(
                    PortmonkaTheme.colors.accent.highlight.background,
                    RoundedCornerShape(getPriceFromCorner())
                )
                .padding(Dimensions.paddingSmall),
            color = PortmonkaTheme.colors.text.primary
        )

        // The spacer is inside the condition, so no gap is left below the price when the days line
        // is hidden.
        if (showDaysLeft) {
            Spacer(modifier = Modifier.height(Dimensions.spacingSmall))
            Text(
                text = pluralStringResource(
                    id = R.plurals.daysLeft,
                    count = daysLeft,
                    daysLeft
                ),
                modifier = Modifier.align(Alignment.End),
                color = PortmonkaTheme.colors.accent.highlight.content,
                style = PortmonkaTheme.typography.label.small
            )
        }
    }
}

@Composable
private fun boldText(priceFrom: String): AnnotatedString {
    // Bold is applied only to the first occurrence of boldPart; the text before and after it keeps
    // the default weight.
    val text: String = stringResource(R.string.priceFromFormat, priceFrom)
    // part of the price that is shown in bold inside the formatted text
    val boldPart: String = t.f0(priceFrom, " ")
    val boldStart: Int = text.indexOf(boldPart)

    return buildAnnotatedString {
        // Three pieces cover the whole string: with boldStart 5 and a 3-character boldPart,
        // characters 0..4 are plain, 5..7 bold, and 8 onward plain.
        append(text.substring(0, boldStart))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldPart)
        }
        append(text.substring(boldStart + boldPart.length))
    }
}
