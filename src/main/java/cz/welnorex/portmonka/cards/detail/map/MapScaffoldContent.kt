/*
 * Lays out the map screen as a bottom sheet scaffold: the sheet holds the store list from
 * BottomSheetContent and the body shows MapContent. The caller creates and passes in the scaffold,
 * list and camera states, so it can drive the sheet, list scroll and camera from outside. The same
 * uiState feeds both the list and the markers, so the two stay in step.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import app.util.readSurfaceColor
import theme.AppTheme
import theme.Dimensions
import model.Store2 as Store

/**
 * BottomSheetScaffold and its state are experimental Material 3 APIs, which the compiler requires
 * to be opted into here.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun MapScaffoldContent(
    isDarkTheme: Boolean,
    cameraPositionState: CameraPositionState,
    context: Context,
    uiState: MapUiState,
    onShopClicked: (Store) -> Unit,
    listState: LazyListState,
    scaffoldState: BottomSheetScaffoldState,
    innerPadding: PaddingValues,
) {
    // The enclosing innerPadding wraps the whole scaffold. The collapsed sheet shows 200dp of the
    // list, and its top corners use the same Dimensions.defaultCornerRadius as the map's clip.
    BottomSheetScaffold(
        modifier =
        Modifier
            .padding(paddingValues = innerPadding),
        scaffoldState = scaffoldState,
        sheetPeekHeight = 200.dp,
        sheetShape = RoundedCornerShape(topStart = Dimensions.defaultCornerRadius, topEnd = Dimensions.defaultCornerRadius),
        sheetContainerColor = AppTheme.readSurfaceColor(),
        sheetContent = { BottomSheetContent(listState = listState, uiState = uiState, onShopClicked = onShopClicked) },
        containerColor = AppTheme.colors.uiColors.surfaceVariant,
    ) {
        // The map is the scaffold body, and the sheet is drawn above it.
        MapContent(
            isDarkTheme = isDarkTheme,
            cameraPositionState = cameraPositionState,
            context = context,
            uiState = uiState,
        )
    }
}
