/*
 * Logs an onboarding screen-view event carrying the pager's current page as a one-based string.
 * For example, page index 0 is sent as "1" and index 3 as "4".
 */
package cz.welnorex.portmonka.tutorial

import android.os.Bundle
import androidx.compose.foundation.pager.PagerState
import androidx.core.os.bundleOf

internal suspend fun PageViewEventEffect(logAnalyticsEvent: (String, Bundle) -> Unit, pagerState: PagerState) {
    val currentPage = (pagerState.currentPage + 1).toString()
    logAnalyticsEvent("onboarding_screen_view", bundleOf(
        "page" to currentPage))
}
