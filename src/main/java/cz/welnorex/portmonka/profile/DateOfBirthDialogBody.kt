/*
 * Confirm button for the date-of-birth dialog. On click it reports the picker's selected date in
 * milliseconds, or the initial value if nothing is selected, and then dismisses.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.designsystem.component.PortmonkaTextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthDialogBody(
  onDateConfirmed: (Long) -> Unit,
  datePickerState: DatePickerState,
  initial: Long,
  onDismissRequest: () -> Unit,
) {
  // Remembered against all four inputs, so the click lambda is rebuilt only when one of them
  // changes.
  val onConfirmClick =
      remember(onDateConfirmed, datePickerState, initial, onDismissRequest) {
        {
          onDateConfirmed(datePickerState.selectedDateMillis ?: initial)
          onDismissRequest()
        }
      }
  PortmonkaTextButton(onConfirmClick, stringResource(R.string.ok))
}
