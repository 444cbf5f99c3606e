/*
 * Starts the card-scan screen and routes its result back to callers. The caller must first call
 * registerScanLauncher during composition to get a launcher whose result goes to
 * ScanResultCallback. It then passes that launcher to ScanCode, which launches ScanCardActivity
 * with the given texts.
 */
package cz.welnorex.portmonka.cards.add

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.scan.ScanCardActivity

/**
 * This builds the intent and starts the scan screen once when the function enters the composition.
 * description defaults to empty, and the other texts default to localized strings.
 */
@Composable
fun ScanCode(
    scanLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    scanTitle: String = stringResource(id = cz.welnorex.portmonka.R.string.L4_Add_ScanBarcodeTitle),
    message: String = stringResource(id = cz.welnorex.portmonka.R.string.L4_Add_ScanBarcodeText),
    description: String = "",
    buttonText: String = stringResource(id = cz.welnorex.portmonka.R.string.L4_Add_ScanShowCard)
) {
    val context = LocalContext.current
    val intent = ScanCardActivity.createIntent(
        context,
        scanTitle,
        message,
        description,
        buttonText
    )
    // Keyed on Unit, so the launch happens only on first composition. The intent is rebuilt on
    // each recomposition, but later text changes never trigger a second launch.
    LaunchedEffect(Unit) {
        scanLauncher.launch(intent)
    }
}

@Composable
fun registerScanLauncher(
    onScanResult: (ScanResult) -> Unit,
    onManualEntry: () -> Unit = {}
): ManagedActivityResultLauncher<Intent, ActivityResult> {
    // Keyed on both lambdas, so a new callback object is made only when either one changes. This
    // keeps the launcher's onResult stable across recompositions.
    val onScanActivityResultCallback = remember(onScanResult, onManualEntry) {
        ScanResultCallback(onScanResult, onManualEntry)
    }
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = onScanActivityResultCallback
    )
}
