/*
 * Renders a tutorial screen as a swipeable pager of pages, overlaid at the bottom by the current
 * page's title and message, a row of progress bars and the account buttons. The class holds its
 * modifier, page list and callbacks from construction, and invoke draws them inside one Box. A
 * single pager state drives everything. Its current page picks the texts, highlights one bar and
 * restarts the analytics effect whenever the page changes.
 */
package cz.welnorex.portmonka.tutorial

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.Dimensions

class OverlayProgressContent (
    private val modifier: Modifier,
    private val pages: List<TutorialPage>,
    private val logAnalyticsEvent: (String, Bundle?) -> Unit,
    private val onAccountClicked: () -> Unit,
    private val onAnonymousLoginClicked: () -> Unit
) {
    @Composable
    fun invoke(scope: BoxScope) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The page count is passed as a lambda, so the pager reads pages.size when it needs
            // it; the texts below index pages by the current page, so the list is expected to hold
            // at least one page.
            val pagerState = rememberPagerState(pageCount = { pages.size })

            // Sleduj změnu stránky a loguj ji
            LaunchedEffect(pagerState.currentPage) {
                // Keyed on currentPage, this effect is cancelled and relaunched on every page
                // change, so the page-view logging runs on first composition and again for each
                // new page.
                PageViewEventEffect(logAnalyticsEvent, pagerState)
            }

            // Each page gets a freshly built TutorialPagerContent, invoked with the pager's item
            // scope and the page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
            ) { page -> TutorialPagerContent(pages = pages)(this, page) }

            // Název a popis, tlačítko
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter) // Align text to bottom
                    .padding(
                        horizontal = Dimensions.large100
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both texts follow currentPage, which moves to the nearest page while a swipe is
                // still in progress, so the caption can switch before the swipe settles.
                Text(
                    text = stringResource(pages[pagerState.currentPage].title),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headline.screen,
                    color = AppTheme.colors.textColors.headline
                )

                Spacer(modifier = Modifier.height(Dimensions.small100))

                Text(
                    text = stringResource(pages[pagerState.currentPage].message),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.paragraph.standard,
                    color = AppTheme.colors.textColors.light
                )

                // Počet bupenek
                Spacer(modifier = Modifier.height(Dimensions.large125))

                Row(
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // One bar per page; with three pages and page 1 showing, the middle bar takes
                    // the primary action color and the other two the container color at 30% alpha.
                    repeat(pagerState.pageCount) { iteration ->
                        val color = if (pagerState.currentPage == iteration) {
                            AppTheme.colors.actionColors.primary
                        } else {
                            AppTheme.colors.uiColors.primaryContainer.copy(alpha = 0.3f)
                        }
                        // Padding comes before background, so the spacing around each 24 by 4 dp
                        // bar stays uncolored and the bars appear separated.
                        Box(
                            modifier = Modifier
                                .padding(Dimensions.small50)
                                .background(color, RoundedCornerShape(5.dp))
                                .size(width = 24.dp, height = 4.dp)
                        )
                    }
                }

                // The anonymous-login callback is wired to onLogin and the account callback to
                // onCreateAccount, below the progress bars.
                ActionButtons(
                    onCreateAccount = onAccountClicked,
                    onLogin = onAnonymousLoginClicked,
                )
            }
        }
    }
}
