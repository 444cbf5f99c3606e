/*
 * Renders the app's Material 3 centered top app bar: a seller logo or a one-line title in the
 * middle, an optional back arrow, and a row of action buttons built from TopBarAction values.
 * BadgedIcon draws an action's icon with a count badge, and TopBarIcon wraps any icon content in
 * an IconButton without the minimum touch-target size. The file opts in to the experimental
 * Material 3 API that CenterAlignedTopAppBar requires.
 */
@file:JvmName("TopBarKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package cz.welnorex.portmonka.topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.welnorex.portmonka.promos.detail.component.SellerLogo
import seller.Seller2 as Seller
import theme.AppTheme

@Composable
internal fun BadgedIcon(topBarAction: TopBarAction) {
    // The badge always renders, so a count of 0 still shows a badge reading 0; the same 2 dp value
    // pads both its end and bottom edges.
    BadgedBox(
        badge = {
            val contentColor = AppTheme.colors.textColors.light
            val containerColor = AppTheme.colors.actionColors.primary
            Badge(
                modifier = Modifier.padding(end = badgedIconBottomPadding, bottom = badgedIconBottomPadding),
                containerColor = containerColor,
                contentColor = contentColor
            ) {
                Text(
                    text = topBarAction.amountOfSelectedSellers.toString(),
                    style = AppTheme.typography.otherStyle.amountOfSelectedSellers
                )
            }
        }
    ) {
        // Sized by the action's iconPadding, so the action's background color decides how large
        // the icon is; it is decorative and has no content description.
        Icon(
            painter = painterResource(id = topBarAction.iconRes),
            contentDescription = null,
            modifier = Modifier.size(topBarAction.iconPadding),
            tint = AppTheme.colors.textColors.headline
        )
    }
}


/**
 * @param hasUpArrow Boolean if the back button is needed in the top bar
 * @param title String with the title that will be shown in the top bar
 * @param onUpArrowClicked () -> Unit function that will handle clicks on the back button
 * @param seller Seller? with the values of a seller in a detail
 * @param actions List<TopBarAction> is list of top bar buttons that we want to have
 */
@Composable
fun TopBar(
    hasUpArrow: Boolean,
    title: String?,
    onUpArrowClicked: () -> Unit,
    modifier: Modifier = Modifier,
    seller: Seller?,
    actions: List<TopBarAction>
) {
    // Actions are passed on by building TopBarActionsContent from the list and invoking the result
    // with the bar's RowScope as receiver; the container color comes from the app's surface color.
    CenterAlignedTopAppBar(
        modifier = modifier,
        title = {
            when {
                // A seller takes precedence over the title: when both are given, only the logo is
                // shown, in a fixed 65 by 40 dp box, and with neither the title slot stays empty.
                seller != null -> {
                    SellerLogo(
                        seller = seller,
                        modifier = Modifier.size(width = 65.dp, height = 40.dp),
                    )
                }

                !title.isNullOrEmpty() -> {
                    Text(
                        color = AppTheme.colors.textColors.headline,
                        text = title,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.headline.notification,
                    )
                }
            }
        },
        navigationIcon = {
            if (hasUpArrow) {
                // Only the back button's content color is overridden; its other IconButton colors
                // keep their defaults.
                IconButton(
                    onClick = onUpArrowClicked,
                    colors = IconButtonDefaults.iconButtonColors()
                        .copy(contentColor = AppTheme.colors.textColors.headline)
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, null)
                }
            }
        },
        actions = { TopBarActionsContent(actions)(this) },
        colors = TopAppBarDefaults
            .topAppBarColors()
            .copy(containerColor = AppTheme.colors.uiColors.surface)
    )
}

/**
 * Wraps icon content in a clickable, always-enabled IconButton filled with the given container
 * color.
 */
@Composable
internal fun TopBarIcon(
    color: Color,
    onActionClicked: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // removes internal padding of the IconButton completely
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides Dp.Unspecified
    ) {
        // Inside this provider the minimum interactive size is unspecified, so the button is not
        // enlarged to the usual touch-target size.
        IconButton(
            modifier = modifier,
            onClick = onActionClicked,
            enabled = true,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = color,
            ),
            content = icon
        )
    }
}

/**
 * Shared by BadgedIcon's badge for both its end and bottom padding.
 */
private val badgedIconBottomPadding = 2.dp
