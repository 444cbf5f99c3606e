/*
 * Holds one selectable promo segment filter. Its icon and icon URL switch between the selected and
 * unselected variants according to isSelected.
 */
package cz.welnorex.portmonka.base

import android.content.Context
import androidx.annotation.DrawableRes

data class PromoSegmentFilter(
    val segmentId: Int,
    val textRes: Int? = null,
    val text: String? = null,
    val unselectedIconUrl: String? = null,
    val selectedIconUrl: String? = null,
    @DrawableRes
    val unselectedIcon: Int? = null,
    @DrawableRes
    val selectedIcon: Int? = null,
    val isSelected: Boolean = false
) {
    val icon: Int?
        get() = if (isSelected) selectedIcon else unselectedIcon

    fun getIconUrl(): String? = if (isSelected) selectedIconUrl else unselectedIconUrl

    /**
     * The string resource wins when textRes is set, and text is only the fallback, so the result
     * is null when both are null.
     */
    fun getText(context: Context): String? = textRes?.let { context.getString(it) } ?: text

    fun hasIconUrls(): Boolean = unselectedIconUrl != null && selectedIconUrl != null

    companion object
}
