/*
 * Renders a product list entry and its price block. ProductListItem builds a
 * ProductListItemContent from its parameters, places it inside a clickable card and draws it
 * through Content(). PriceAndDaysLeft stacks a highlighted price box above an optional
 * right-aligned days-left label. boldText puts the price into the localized phrase and bolds only
 * the part of the price before its first space.
 */
@file:JvmName("ProductListItemKt")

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
import cz.welnorex.portmonka.net.model.products.Seller
import cz.welnorex.portmonka.products.R
import cz.welnorex.portmonka.products.subcategories.getPriceFromCorner
import theme.Dimensions
import theme.AppTheme

private const val WEIGHT_OF_COLUMN_WITH_NAME = 0.3f

/**
 * Wraps the content in a clickable card so the whole item triggers clicked; every display
 * parameter is forwarded unchanged.
 */
@Composable
public fun ProductListItem(
    title: String,
    imageUrl: String,
    price: String,
    sellers: List<Seller>,
    clicked: Function0<Unit>,
    remainingOffers: Int?,
    modifier: Modifier = Modifier,
    percentages: Int? = null,
    productsCount: Int? = null,
    isForProduct: Boolean,
    daysLeft: Int = 0
) {
    PortmonkaClickableCard(onClick = clicked, modifier = modifier) {
        // The built ProductListItemContent becomes the receiver, so Content() is resolved against
        // it inside the card's content slot; daysLeft reaches it as 0 when callers leave it out.
        with(
            ProductListItemContent(
                image = imageUrl,
                maxPercentualDiscount = percentages,
                isForProduct = isForProduct,
                name = title,
                remainingCount = remainingOffers,
                sellerImages = sellers,
                productsCount = productsCount,
                priceFrom = price,
                daysLeft = daysLeft)
        ) { Content() }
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
        // Background and rounded shape are applied before padding, so the colored box also covers
        // the padding around the price text.
        Text(
            text = boldText(priceFrom),
            modifier = Modifier
                .background(
                    AppTheme.colors.customElementColors.productsCard.priceBoxColor,
                    RoundedCornerShape(getPriceFromCorner())
                )
                .padding(Dimensions.small50),
            color = AppTheme.colors.textColors.headline
        )

        // When showDaysLeft is false the spacer and label are both skipped and the column holds
        // only the price box.
        if (showDaysLeft) {
            Spacer(modifier = Modifier.height(Dimensions.small50))
            // daysLeft is passed twice, once as count to choose the plural form and once as the
            // format argument written into that form.
            Text(
                text = pluralStringResource(
                    id = R.plurals.daysLeft,
                    count = daysLeft,
                    daysLeft
                ),
                modifier = Modifier.align(Alignment.End),
                color = AppTheme.colors.customElementColors.productsCard.daysLeftColor,
                style = AppTheme.typography.otherStyle.textFieldLabel
            )
        }
    }
}

@Composable
private fun boldText(priceFrom: String): AnnotatedString {
    val text: String = stringResource(R.string.priceFromFormat, priceFrom)
    // part of the price that is shown in bold inside the formatted text
    val boldPart: String = priceFrom.substringBefore(" ")
    // substringBefore returns the whole string when there is no space, so "120 Kč" gives boldPart
    // "120" and "120" gives all of priceFrom; indexOf then takes the first place it occurs in the
    // formatted text.
    val boldStart: Int = text.indexOf(boldPart)

    return buildAnnotatedString {
        // The text is cut into three pieces around boldPart, so every character of text is kept
        // and only the middle piece is bold.
        append(text.substring(0, boldStart))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(boldPart)
        }
        append(text.substring(boldStart + boldPart.length))
    }
}
