/*
 * Renders a store's detail screen from a view-model state flow and turns one-shot fields of that
 * state into Android intents for maps navigation, dialing, email and web. StoreDetailComposable
 * collects the state, launches any pending intent, clears that field through the view model, and
 * hands the state plus view-model callbacks to StoreDetailsScreen. StoreDetailsScreen wraps
 * StoreDetail in a loading overlay, and StoreDetail lays out a header, map, navigation card and
 * two expandable cards in a lazy column. The expandable cards share HeaderSection, whose chevron
 * rotates as it expands, and Contacts adds ContactSection rows.
 */
package cz.welnorex.portmonka.cards.detail.store

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.overlayProgress as OverlayProgress
import cz.welnorex.portmonka.designsystem.component.PortmonkaCard
import cz.welnorex.portmonka.designsystem.component.PortmonkaClickableCard
import org.koin.androidx.compose.koinViewModel
import theme.Dimensions
import app.util.getThemeColor
import theme.AppTheme
import kotlin.time.Duration.Companion.milliseconds

/**
 * Chevron angles in HeaderSection: 0 degrees when collapsed, 90 when expanded.
 */
private const val ROTATION_ANGLE_0 = 0f
private const val ROTATION_ANGLE_90 = 90f
/**
 * Passed to MapView as nearestStoreZoom for the store map.
 */
private const val ZOOMING_NEAREST_STORE = 15f
private const val STORE_LOCATION_WEIGHT = 0.25f
private const val STORE_LOGO_WEIGHT = 0.25f

/**
 * Converted to whole milliseconds for tween, so 500 ms becomes the Int 500.
 */
private val ANIMATION_DURATION = 500.milliseconds

@Composable
fun StoreDetailComposable(
    onShowTopBarSellerName: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: StoreDetailVM = koinViewModel()
) {
    // Lifecycle-aware collection, so state changes recompose this function only while the
    // lifecycle is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The flag only triggers the launch; the query itself is built from storeAddress.
    if (uiState.navigateToStore != null) {
        // The geo URI puts 0,0 as coordinates and the address as the search query, and Uri.encode
        // escapes it, so "123 Sample St" becomes "123%20Sample%20St".
        val uri = Uri.parse("geo:0,0?q=" + Uri.encode(uiState.storeAddress))
        context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_VIEW, uri),
                // Chooser title string resource
                context.getString(2131951759)
            )
        )
        // Each one-shot field is checked on every composition, so clearing it after the launch
        // keeps the same activity from starting again on later recompositions.
        viewModel.clearNavigateToStore()
    }

    uiState.callToNumber?.let { phoneNumber ->
        val intent = Intent(Intent.ACTION_DIAL)
        // The string is parsed as-is, so the URI scheme comes from the state value itself.
        intent.data = Uri.parse(phoneNumber)
        // Launching only when some activity resolves the intent avoids ActivityNotFoundException
        // on devices with no dialer; the field is cleared either way.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
        viewModel.clearCallToNumber()
    }

    uiState.writeEmail?.let { email ->
        val intent = Intent(Intent.ACTION_SENDTO)
        // SENDTO with a bare mailto: URI limits handlers to email apps, while the recipient
        // travels in EXTRA_EMAIL as a one-element array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
        // Cleared whether or not an email app was found, so a missing handler does not leave the
        // request pending.
        viewModel.clearWriteEmail()
    }

    uiState.openWeb?.let { webAddress ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webAddress))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
        // Cleared after the attempt, even when no browser resolved the URL.
        viewModel.clearOpenOnWeb()
    }

    // Runs on every composition while storeName is non-null, so the callback may receive the same
    // name many times.
    uiState.storeName?.let { sellerName ->
        onShowTopBarSellerName(sellerName)
    }

    StoreDetailsScreen(
        uiState = uiState,
        onOpeningHoursClick = viewModel::toggleOpeningHours,
        onContactsClick = viewModel::toggleContacts,
        onWebAddressClick = viewModel::onWebClicked,
        onPhoneNumberClick = viewModel::onPhoneClicked,
        onNavigateToStoreClick = viewModel::onNavigateToStoreRequested,
        onEmailAddressClick = viewModel::onEmailClicked,
        modifier = modifier
    )
}

@Composable
fun StoreDetailsScreen(
    uiState: StoreDetailUiState,
    onOpeningHoursClick: () -> Unit,
    onContactsClick: () -> Unit,
    onWebAddressClick: () -> Unit,
    onPhoneNumberClick: () -> Unit,
    onEmailAddressClick: () -> Unit,
    onNavigateToStoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loading visibility comes straight from isLoadingVisible in the state.
    OverlayProgress(uiState.isLoadingVisible) {
        StoreDetail(
            uiState = uiState,
            onOpeningHoursClick = onOpeningHoursClick,
            onContactsClick = onContactsClick,
            onWebAddressClick = onWebAddressClick,
            onPhoneNumberClick = onPhoneNumberClick,
            onEmailAddressClick = onEmailAddressClick,
            onNavigateToStoreClick = onNavigateToStoreClick,
            modifier = modifier
        )
    }
}

@Composable
fun StoreDetail(
    uiState: StoreDetailUiState,
    onOpeningHoursClick: () -> Unit,
    onContactsClick: () -> Unit,
    onWebAddressClick: () -> Unit,
    onPhoneNumberClick: () -> Unit,
    onEmailAddressClick: () -> Unit,
    onNavigateToStoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isDarkThemeOn = isSystemInDarkTheme()
    val context = LocalContext.current

    // Without coordinates in the state the map still has a point to center on.
    val storeLatLng = uiState.storeLatLng ?: LatLng(50.0755, 14.4378) // Center Prague

    // Remembered so the camera keeps its position across recompositions.
    val cameraPositionState = rememberCameraPositionState()

    // Keyed on the coordinates, so the camera moves once per distinct location rather than on
    // every recomposition, and moves again when the fallback is replaced by real coordinates.
    LaunchedEffect(storeLatLng) {
        cameraPositionState.moveToLocation(storeLatLng)
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimensions.small100),
        verticalArrangement = Arrangement.spacedBy(Dimensions.small100),
    ) {
        // The five items keep a fixed order: header, map, navigation card, opening hours,
        // contacts.
        item {
            StoreCardHeader(
                logoData = uiState.logo,
                logoColor = uiState.logoCardColor,
                storeName = uiState.storeName.orEmpty(),
                address = uiState.storeAddress,
                weightInCard = STORE_LOGO_WEIGHT
            )
        }

        item {
            MapView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                context = context,
                cameraPositionState = cameraPositionState,
                isDarkThemeOn = isDarkThemeOn,
                storePosition = storeLatLng,
                nearestStoreZoom = ZOOMING_NEAREST_STORE
            )
        }

        item {
            NavigateToStore(
                title = stringResource(R.string.store_detail_start_navigation),
                subtitle = stringResource(R.string.store_detail_start_navigation_subtitle),
                onClick = onNavigateToStoreClick
            )
        }

        // Expansion is driven by isOpeningHoursVisible, toggled in the view model through
        // onOpeningHoursClick.
        item {
            OpeningHours(
                hours = uiState.openingHours,
                isExpanded = uiState.isOpeningHoursVisible,
                onClick = onOpeningHoursClick
            )
        }

        item {
            // Contacts reads the general isExpanded flag, not a contacts-specific one.
            Contacts(
                phoneNumber = uiState.phoneNumber,
                email = uiState.email,
                webAddress = uiState.webAddress,
                isExpanded = uiState.isExpanded,
                onContactsClick = onContactsClick,
                onWebClick = onWebAddressClick,
                onPhoneClick = onPhoneNumberClick,
                onEmailClick = onEmailAddressClick
            )
        }
    }
}

@Composable
fun OpeningHours(
    hours: String,
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    PortmonkaCard(modifier = modifier) {
        HeaderSection(
            iconRes = R.drawable.ic_clock,
            labelRes = R.string.store_detail_opening_hours,
            isExpanded = isExpanded,
            onClick = onClick,
        )

        // The hours text is composed only while expanded, so the collapsed card shows just its
        // header row.
        if (isExpanded) {
            Text(
                modifier = Modifier.padding(
                    start = Dimensions.small100,
                    end = Dimensions.small100,
                    bottom = Dimensions.normal100
                ),
                style = AppTheme.typography.paragraph.standard,
                text = hours
            )
        }
    }
}

@Composable
fun Contacts(
    phoneNumber: String,
    email: String,
    webAddress: String,
    isExpanded: Boolean,
    onContactsClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onEmailClick: () -> Unit,
    onWebClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    PortmonkaCard(modifier = modifier) {
        HeaderSection(
            iconRes = R.drawable.ic_contacts,
            labelRes = R.string.store_detail_store_contacts,
            isExpanded = isExpanded,
            onClick = onContactsClick,
        )

        // All three rows appear together when expanded, in the order phone, email, web, each
        // routed to its own callback.
        if (isExpanded) {
            ContactSection(
                iconRes = R.drawable.ic_phone_smartphone,
                label = phoneNumber,
                onClick = onPhoneClick
            )

            ContactSection(
                iconRes = R.drawable.ic_email,
                label = email,
                onClick = onEmailClick
            )

            ContactSection(
                iconRes = R.drawable.ic_world,
                label = webAddress,
                onClick = onWebClick
            )
        }
    }
}

@Composable
internal fun HeaderSection(@DrawableRes iconRes: Int, @StringRes labelRes: Int, isExpanded: Boolean, onClick: () -> Unit) {
    // Seeded from isExpanded only on first composition; afterwards it changes only through this
    // row's own clicks.
    val isExpandedState = remember { mutableStateOf(isExpanded) }
    // Animating toward 90 or 0 over 500 ms makes the chevron turn rather than jump when the
    // section toggles.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isExpandedState.value) ROTATION_ANGLE_90 else ROTATION_ANGLE_0,
        animationSpec = tween(durationMillis = ANIMATION_DURATION.inWholeMilliseconds.toInt()),
        label = ""
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
        modifier = Modifier.fillMaxWidth().clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = {
                isExpandedState.value = !isExpandedState.value
                onClick()
            }
        )
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null)

        // Weight 1f lets the label take the remaining width and pushes the chevron to the row's
        // end.
        Text(
            text = stringResource(labelRes),
            style = AppTheme.typography.paragraph.standard,
            color = getThemeColor(),
            modifier = Modifier.weight(1f)
        )

        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.rotate(rotationAngle)
        )
    }
}

@Composable
internal fun ContactSection(
    label: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // Padding comes before clickable in the modifier chain, so the click and ripple area covers
    // the row inside its vertical padding, not the padding itself.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.small100),
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimensions.normal100)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick
            )
    ) {
        Image(painter = painterResource(iconRes), contentDescription = null)

        Text(
            text = label,
            style = AppTheme.typography.paragraph.standard,
            color = getThemeColor(),
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun NavigateToStore(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The weights below require a row scope, so the card content lays its two columns side by
    // side, splitting width three to one.
    PortmonkaClickableCard(
        onClick = onClick
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = modifier
                .fillMaxWidth()
                .weight(0.75f)
        ) {
            // The title is held to one line and ends with an ellipsis if it does not fit the 0.75
            // share.
            Text(
                text = title,
                style = AppTheme.typography.headline.section,
                color = getThemeColor(),
                lineHeight = 24.sp,
                fontSize = 18.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = Dimensions.small100)
                .weight(0.25f)
        ) {
            Text(
                text = subtitle,
                style = AppTheme.typography.paragraph.condensed,
                color = getThemeColor(),
            )
        }
    }
}

/**
 * A fixed state with both sections expanded and loading hidden, so every part of StoreDetail has
 * content to show.
 */
private val sampleStoreDetailUiState = StoreDetailUiState(
    storeName = "Sample Store",
    storeAddress = "123 Sample St, Sample City",
    openingHours = "Mon-Fri: 9am - 6pm",
    webAddress = "https://sample-store.com",
    email = "sample@store.com",
    phoneNumber = "123-456-7890",
    storeLatLng = LatLng(50.0755, 14.4378),
    isOpeningHoursVisible = true,
    isExpanded = true,
    isLoadingVisible = false
)
