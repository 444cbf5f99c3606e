@file:JvmName("DateOfBirthDialogKt")

package cz.welnorex.portmonka.profile

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import theme.AppTheme as ThemeKt
import app.util.readSurfaceColor

/**
 * Date of birth picker dialog.
 *
 * @param onDismissRequest Executed when the user taps outside the dialog, "CANCEL" or confirms the
 *    date to be saved.
 * @param onDateConfirmed Executed when the "OK" button is tapped. Contains the DateOfBirth
 *    selected using the [DatePickerState].
 * @param selectedDate Pre-filled date of birth to be chosen by the user.
 * @param modifier The outer frame's [Modifier].
 * */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthDialog(
  onDismissRequest: () -> Unit,
  onDateConfirmed: (Long) -> Unit,
  selectedDate: Long?,
  modifier: Modifier = Modifier,
) {
  // Last representable moment of the current local day, truncated to epoch millis, so a date
  // picked today still falls at or before it.
  val today = LocalDate.now().atTime(LocalTime.MAX)
    .atZone(ZoneId.systemDefault())
    .toInstant()
    .toEpochMilli()

  // A null selectedDate opens the picker with nothing selected; the initial value applies only
  // when the state is first remembered.
  val datePickerState = rememberDatePickerState(initialSelectedDateMillis = selectedDate)
  val dialogColors = DatePickerDefaults.colors(
    containerColor = ThemeKt.readSurfaceColor(),
  )

  DatePickerDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
      DateOfBirthDialogBody(
        onDateConfirmed = onDateConfirmed,
        datePickerState = datePickerState,
        initial = today,
        onDismissRequest = onDismissRequest,
      )
    },
    modifier = modifier,
    dismissButton = {
      DateOfBirthCancelButton(onDismissRequest = onDismissRequest)
    },
    colors = dialogColors,
  ) {
    // Shares the state with the confirm button, which reads the selection from it.
    DatePickerContent(datePickerState = datePickerState)
  }
}
