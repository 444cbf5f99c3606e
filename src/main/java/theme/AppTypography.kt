/*
 * Builds the app's single Typography value from private TextStyle definitions that all share one
 * Source Sans family of four weights. Each style fixes size, weight, letter spacing and line
 * height in sp. Typography groups them into paragraph, headline, button and other styles, and
 * AppTheme provides the result through its typography local.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import cz.welnorex.portmonka.passes.FontResources

object AppTypography {
    /**
     * Binds each weight to its own font resource, so a style asking for Bold, Light, Normal or
     * SemiBold gets the matching file; any other weight is matched by Compose to the closest of
     * these four.
     */
    private val sourceSansFontFamily = FontFamily(
        Font(FontResources.source_sans3_bold, FontWeight.Bold),
        Font(FontResources.source_sans3_light, FontWeight.Light),
        Font(FontResources.source_sans3_regular, FontWeight.Normal),
        Font(FontResources.source_sans3_semibold, FontWeight.SemiBold)
    )

    /**
     * Letter spacing is 2% of font size here (15 × 0.02 = 0.3 sp), and most styles below keep that
     * ratio, so a size change should scale the spacing with it.
     */
    private val paragraph = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.3.sp,
        textAlign = TextAlign.Left,
        lineHeight = 25.sp
    )
    /**
     * Inherits every property of paragraph and only drops line height from 25 to 20 sp, so later
     * edits to paragraph carry over to this variant.
     */
    private val paragraphCondensed = paragraph.copy(lineHeight = 20.sp)

    private val headlineScreen = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.6.sp,
        textAlign = TextAlign.Left,
        lineHeight = 25.sp
    )
    private val headlineSection = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.44.sp,
        textAlign = TextAlign.Left,
        lineHeight = 30.sp
    )
    private val headlineNotification = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.3.sp,
        textAlign = TextAlign.Left,
        lineHeight = 25.sp
    )
    private val headlineSub = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.24.sp,
        textAlign = TextAlign.Left,
        lineHeight = 25.sp
    )
    private val headlineBox = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.28.sp,
        textAlign = TextAlign.Left,
        lineHeight = 25.sp
    )

    private val buttonText = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.26.sp,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp
    )
    private val buttonSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.28.sp,
        textAlign = TextAlign.Left,
        lineHeight = 20.sp
    )
    private val buttonDefault = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.3.sp,
        textAlign = TextAlign.Left,
        lineHeight = 19.sp
    )
    /**
     * Spacing here is 3% of size (11 × 0.03 = 0.33 sp) rather than 2%, and this is the only style
     * that centers its text.
     */
    private val bottomBarLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.33.sp,
        textAlign = TextAlign.Center,
        lineHeight = 25.sp
    )

    /**
     * Sets no textAlign, unlike the styles above, so alignment comes from the calling Text or the
     * TextStyle default; the three styles after it omit it as well.
     */
    private val textFieldLabel = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.22.sp,
        lineHeight = 25.sp
    )

    /**
     * Spacing of 0.26 sp is about 2.4% of the 11 sp size, off the 2% ratio most other styles use.
     */
    private val productPercentage = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.26.sp,
        lineHeight = 25.sp
    )
    private val amountOfSelectedSellers = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.18.sp,
        lineHeight = 25.sp
    )
    /**
     * Holds values identical to amountOfSelectedSellers, so the two render alike until one of them
     * is edited.
     */
    private val cardsPromoBoxSecondaryText = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sourceSansFontFamily,
        letterSpacing = 0.18.sp,
        lineHeight = 25.sp
    )

    /**
     * The four groups are passed positionally, so their order must follow the Typography
     * constructor's parameter order: paragraph, headline, button, then other.
     */
    val typography = Typography(
        ParagraphStyle(
            standard = paragraph,
            condensed = paragraphCondensed
        ),
        HeadlineStyle(
            screen = headlineScreen,
            section = headlineSection,
            notification = headlineNotification,
            sub = headlineSub,
            box = headlineBox
        ),
        ButtonStyle(
            text = buttonText,
            small = buttonSmall,
            default = buttonDefault,
            bottomBarLabel = bottomBarLabel
        ),
        OtherStyle(
            textFieldLabel = textFieldLabel,
            productPercentage = productPercentage,
            amountOfSelectedSellers = amountOfSelectedSellers,
            cardsPromoBoxSecondaryText = cardsPromoBoxSecondaryText
        )
    )
}
