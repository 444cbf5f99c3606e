/*
 * Renders a Material 3 date picker bound to the caller's DatePickerState, with its colours taken
 * from the app theme. The caller owns the state, so whatever is selected here is what other dialog
 * parts read from that same state object.
 */
package cz.welnorex.portmonka.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import theme.AppTheme
import app.util.readSurfaceColor

/**
 * Declared on ColumnScope, so it can only be called inside a Column; the body does not use the
 * receiver.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.DatePickerContent(datePickerState: DatePickerState) {
  // The selected year and day use light text on the primary action colour, and today gets a
  // primary border. All other text uses the headline colour, and the date input field reuses the
  // outline text field colours.
  DatePicker(
      state = datePickerState,
      colors =
          DatePickerDefaults.colors(
              containerColor = AppTheme.readSurfaceColor(),
              titleContentColor = AppTheme.colors.textColors.headline,
              headlineContentColor = AppTheme.colors.textColors.headline,
              weekdayContentColor = AppTheme.colors.textColors.headline,
              subheadContentColor = AppTheme.colors.textColors.headline,
              navigationContentColor = AppTheme.colors.textColors.headline,
              yearContentColor = AppTheme.colors.textColors.headline,
              selectedYearContentColor =
                  AppTheme.colors.textColors.light,
              selectedYearContainerColor =
                  AppTheme.colors.actionColors.primary,
              dayContentColor = AppTheme.colors.textColors.headline,
              selectedDayContentColor =
                  AppTheme.colors.textColors.light,
              selectedDayContainerColor =
                  AppTheme.colors.actionColors.primary,
              todayContentColor = AppTheme.colors.textColors.headline,
              todayDateBorderColor =
                  AppTheme.colors.actionColors.primary,
              dateTextFieldColors = PortmonkaFieldDefaults.outlineTextColors(),
          ),
  )
}
