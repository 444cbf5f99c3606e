/*
 * Renders the app menu screen from the MenuVM state, a view model obtained through Koin.
 * MenuComposable collects that state and consumes its one-shot navigation and contact e-mail
 * requests during composition, reporting each back to the view model. It then hands the item list,
 * the profile and the loading flag to MenuScreen, which draws them inside a progress overlay.
 * UserHeader, MenuItem and the card helpers choose a composable per profile kind or item subtype
 * and share one surface color and corner radius.
 */
package cz.welnorex.portmonka.menu

import android.os.Build
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.data.user.UserProfileEntity
import cz.welnorex.portmonka.designsystem.component.overlayProgress
import cz.welnorex.portmonka.extensions.openEmail
import menuitems.AppVersionItem
import menuitems.MenuDivider
import menuitems.MenuEntry
import menuitems.MenuItem2
import menuitems.MenuSpacer
import menuitems.MenuTitle
import cz.welnorex.portmonka.designsystem.component.SectionItem
import navigation.Navigator2
import org.koin.androidx.compose.koinViewModel
import app.util.readSurfaceColor
import theme.AppTheme
import theme.Dimensions
import app.util.getThemeColor

/**
 * Private so the size is read through getUserHeaderProfilePictureSize.
 */
private val userHeaderProfilePictureSize = 65.dp
/**
 * Shared by both header cards so known and anonymous headers keep the same corner shape.
 */
private val userHeaderCornerRadius = 5.dp

@Composable
fun MenuComposable(
    navigator: Navigator2,
    modifier: Modifier = Modifier,
    viewModel: MenuVM = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so MenuScreenTrackingEffect runs once when the composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        MenuScreenTrackingEffect(viewModel)
    }

    // A pending destination is acted on during composition, and onNavigationHandled tells the view
    // model it was consumed, so later recompositions do not navigate again for the same request.
    state.navigateTo?.let {
        navigator.navigate(it)
        viewModel.onNavigationHandled()
    }

    // Contact e-mail carries the OS release, device model, user id and app version
    state.openEmail?.let { email ->
        val userId = email.toLong()
        // The context is read from the composition because openEmail is an extension on it.
        val context = LocalContext.current
        context.openEmail(
            arrayOf(stringResource(2131951835)),
            stringResource(2131952109),
            stringResource(2131952108, Build.VERSION.RELEASE, Build.MODEL, userId, "5.0.44"),
        ) { viewModel.clearContactEmail() }
        // Cleared right after launching as well as in the callback, so the request is consumed in
        // this composition even if the callback runs later or never runs.
        viewModel.clearContactEmail()
    }

    MenuScreen(
        items = state.menuItems,
        profile = state.userProfileEntity,
        loadingVisible = state.loadingVisible,
        onItemClick = viewModel::onMenuClicked,
        onProfile = viewModel::onProfileClicked,
        onLogin = viewModel::onProfileClicked,
        modifier = modifier,
    )
}

@Composable
fun MenuScreen(
    items: List<MenuItem2>,
    profile: UserProfileEntity?,
    loadingVisible: Boolean,
    onItemClick: (MenuEntry) -> Unit,
    onProfile: () -> Unit,
    onLogin: () -> Unit,
    modifier: Modifier,
) {
    // The menu content is drawn inside overlayProgress, which receives loadingVisible, and
    // horizontal padding is added to the caller's modifier.
    overlayProgress(
        loadingVisible,
        modifier = modifier.padding(horizontal = Dimensions.small150),
    ) {
        // The overlay content is built as a MenuOverlay from the screen arguments and emitted by
        // invoking it with that object as the receiver.
        with(MenuOverlay(
            profile,
            onProfile,
            onLogin,
            items,
            onItemClick,
        )) { invoke() }
    }
}

@Composable
fun UserHeader(
    profile: UserProfileEntity,
    onProfile: () -> Unit,
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Anonymous profiles get the login header; all others get the clickable profile header.
    if (profile.isAnonymous) {
        AnonUserHeader(onLogin, modifier)
    } else {
        KnownUserHeader(profile, onProfile, modifier)
    }
}

@Composable
fun KnownUserHeader(
    it: UserProfileEntity,
    onProfile: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole card is the tap target for opening the profile.
    Card(
        onClick = onProfile,
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.readSurfaceColor(),
        ),
        shape = RoundedCornerShape(userHeaderCornerRadius),
    ) {
        with(KnownUserHeader(it)) { invoke() }
    }
}

@Composable
fun AnonUserHeader(
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This card has no onClick, so taps reach onLogin only through the content built from it.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.readSurfaceColor(),
        ),
        shape = RoundedCornerShape(userHeaderCornerRadius),
    ) {
        with(AnonUserHeaderContent(onLogin)) { invoke() }
    }
}

@Composable
fun MenuItem(
    item: MenuItem2,
    onClick: (MenuEntry) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dispatches on the MenuItem2 subtype; dividers and spacers render alike, as a fixed small
    // spacer.
    when (item) {
        is MenuTitle ->
            SectionItem(item.title, modifier)

        is MenuEntry ->
            ClickableItem(item, onClick, modifier)

        is MenuDivider, is MenuSpacer ->
            Spacer(modifier= Modifier.size(Dimensions.small100))

        is AppVersionItem ->
            VersionItem(item, modifier)
    }
}

@Composable
fun ClickableItem(
    item: MenuEntry,
    onClick: (MenuEntry) -> Unit,
    modifier: Modifier
) {
    // The corner shape comes from getItemShape, based on the entry's position.
    Card(
        onClick = { onClick(item) },
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.readSurfaceColor(),
        ),
        shape = getItemShape(item.position),
    ) {
        with(ClickableItemContent(item)) { invoke() }
    }
}

@Composable
fun VersionItem(
    item: AppVersionItem,
    modifier: Modifier,
) {
    // The version string from item.version() is inserted into the formatted resource text.
    val text = stringResource(R.string.menu_header_version_info, item.version())
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Dimensions.small50),
        color = getThemeColor(),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.paragraph.standard,
    )
}

/**
 * Gives other components the private header picture size.
 */
fun getUserHeaderProfilePictureSize(): Dp = userHeaderProfilePictureSize
