/*
 * Restarts FiltersBottomSheet with the values it was built from: the filter list, the apply, reset
 * and dismiss callbacks, a content lambda, the selection map, a modifier and a material3
 * SheetState. Compose calls invoke with a Composer and an integer that is read and ignored. invoke
 * rebuilds the changed flags and passes everything on unchanged. The same SheetState object
 * reaches every restart, so the sheet's expansion state carries over between re-runs and is not
 * created anew.
 */
package cz.welnorex.portmonka.products.filter;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterSheetLambda implements Function2 {
    public final SheetState $currentSheetState;
    public final Function0 $onDismiss;
    public final List $filters;
    public final Function0 $onApply;
    public final Function2 $content;
    public final Function0 $onReset;
    public final Map $selections;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    /**
     * The parameter order here matches the order of the FiltersBottomSheet call in invoke. If
     * either order changes, the other must change with it, or values of the same type, such as the
     * three Function0 callbacks, would silently swap.
     */
    public FilterSheetLambda(final List list, final Function0 onApply, final Function0 onReset, final Function0 onDismiss, final Function2 content, final Map selections, final Modifier.Companion modifier, final SheetState sheetState, final int i) {
        this.$filters = list;
        this.$onApply = onApply;
        this.$onReset = onReset;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$selections = selections;
        this.$modifier = modifier;
        this.$currentSheetState = sheetState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The force bit makes the re-run recompose even if no captured argument changed.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final List $filters = this.$filters;
        final Function0 $onApply = this.$onApply;
        final Function0 $onReset = this.$onReset;
        final Function0 $onDismiss = this.$onDismiss;
        final Function2 $content = this.$content;
        final Map $selections = this.$selections;
        final Modifier.Companion $modifier = this.$modifier;
        final SheetState $currentSheetState = this.$currentSheetState;
        FiltersBottomSheetKt.FiltersBottomSheet($filters, $onApply, $onReset, $onDismiss, $content, $selections, $modifier, $currentSheetState, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
