package cz.welnorex.portmonka.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import cz.welnorex.portmonka.designsystem.component.PortmonkaFieldDefaults
import highlight.accent
import palette.primaryText
import theme.ThemeColors
import app.util.readSurfaceColor

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content.
 */
@Composable
fun ColumnScope.DatePickerContent(datePickerState: DatePickerState) {
  // Plain text uses the theme's primary text colour. The selected year, the selected day and
  // today's border use the accent, with onPrimary text on the selected fills. Typed-date input
  // reuses the app's outlined field colours, so both picker modes match.
  DatePicker(
      state = datePickerState,
      colors =
          DatePickerDefaults.colors(
              containerColor = ThemeColors.readSurfaceColor(),
              titleContentColor = ThemeColors.primaryText,
              headlineContentColor = ThemeColors.primaryText,
              weekdayContentColor = ThemeColors.primaryText,
              subheadContentColor = ThemeColors.primaryText,
              navigationContentColor = ThemeColors.primaryText,
              yearContentColor = ThemeColors.primaryText,
              selectedYearContentColor =
                  ThemeColors.colors.primary.onPrimary,
              selectedYearContainerColor =
                  ThemeColors.accent,
              dayContentColor = ThemeColors.primaryText,
              selectedDayContentColor =
                  ThemeColors.colors.primary.onPrimary,
              selectedDayContainerColor =
                  ThemeColors.accent,
              todayContentColor = ThemeColors.primaryText,
              todayDateBorderColor =
                  ThemeColors.accent,
              dateTextFieldColors = PortmonkaFieldDefaults.outlineTextColors(),
          ),
  )
}
