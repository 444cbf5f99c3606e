/*
 * Lists the info cards as constants, each bundling an icon, a text string and three colour
 * resources for the card's surface, text and icon. InfoVM builds its card list from these
 * constants and switches on them when a card is tapped.
 */
package cz.welnorex.portmonka.vratnepenize.info

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import resources.ColorIds
import resources.DrawableIds
import resources.StringIds

@Keep
enum class InfoCard(
    @DrawableRes val icon: Int,
    @StringRes val textRes: Int,
    @ColorRes val surfaceColorRes: Int,
    @ColorRes val textColorRes: Int,
    @ColorRes val iconColorRes: Int
) {

    SELECT_STORE(
        DrawableIds.ic_select_store,
        StringIds.info_card_select_store,
        ColorIds.white,
        ColorIds.black,
        ColorIds.red
    ),

    CLICK_AND_BUY(
        DrawableIds.ic_click_and_buy,
        StringIds.info_card_click_and_buy,
        ColorIds.white,
        ColorIds.black,
        ColorIds.red
    ),

    CASHBACK(
        DrawableIds.ic_cashback,
        StringIds.info_card_cashback,
        ColorIds.white,
        ColorIds.black,
        ColorIds.red
    ),

    /**
     * BANK swaps the colour scheme: a red surface with white text and icon, unlike the other three
     * cards.
     */
    BANK(
        DrawableIds.ic_bank,
        StringIds.info_card_bank_account,
        ColorIds.red,
        ColorIds.white,
        ColorIds.white
    )
}
