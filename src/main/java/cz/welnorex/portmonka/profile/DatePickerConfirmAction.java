/*
 * Confirms a material3 date picker: it reports a date in epoch milliseconds to the selection
 * callback and then closes the picker through the dismiss callback.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.material3.DatePickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerConfirmAction implements Function0 {
    public final Function1 $onDateSelected;
    public final DatePickerState $datePickerState;
    public final long $defaultMillis;
    public final Function0 $onDismiss;

    public DatePickerConfirmAction(final Function1 onDateSelected, final DatePickerState datePickerState, final long defaultMillis, final Function0 onDismiss) {
        this.$onDateSelected = onDateSelected;
        this.$datePickerState = datePickerState;
        this.$defaultMillis = defaultMillis;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        final Function1 value = this.$onDateSelected;
        // The selected date is read when invoke runs, not when the action is built, so it reflects
        // the picker's state at the moment of confirmation.
        final Long selectedDateMillis = this.$datePickerState.getSelectedDateMillis();
        // Falls back to the default date when nothing has been picked
        value.invoke((selectedDateMillis != null) ? selectedDateMillis : Long.valueOf(this.$defaultMillis));
        // Dismiss runs only after the selection callback has returned, so the picker stays open if
        // that callback throws.
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
