/*
 * Bundles the string, drawable and color resource ids that together style one button state.
 */
package cz.welnorex.portmonka.scan

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IconTextColorHolder(
    @StringRes val text: Int,
    @DrawableRes val drawable: Int,
    @ColorRes val color: Int
)
