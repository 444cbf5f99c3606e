/*
 * Shows a cancel text button whose click only calls the given dismiss callback.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton

@Composable
fun DateOfBirthCancelButton(
  onDismissRequest: () -> Unit
) {
  PortmonkaTextButton(onDismissRequest, stringResource(R.string.cancel))
}
