/*
 * Re-runs FilterProductsSellersList with the exact arguments captured at construction, in the
 * (Composer, Integer) form that Compose uses for restart lambdas. The constructor stores the value
 * list, the selection map, the select and clear callbacks, the title content, the modifier and the
 * caller's changed flags. invoke casts its first argument to the Composer and discards the
 * integer. It then forwards every captured value in the constructor's own order.
 */
package cz.welnorex.portmonka.products.filter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterGroupLambda implements Function2 {
    public final Map $selections;
    public final Function0 $onClear;
    public final Function0 $onSelect;
    public final Function2 $title;
    public final List $value;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public FilterGroupLambda(final List value, final Map selections, final Function0 onSelect, final Function2 title, final Function0 onClear, final Modifier.Companion modifier, final int i) {
        this.$value = value;
        this.$selections = selections;
        this.$onSelect = onSelect;
        this.$title = title;
        this.$onClear = onClear;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Setting the lowest bit marks the call as forced, so the restarted composable recomposes
        // instead of skipping. updateChangedFlags then adjusts the stored per-parameter bits for
        // the re-run.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final List $value = this.$value;
        final Map $selections = this.$selections;
        final Function0 $onSelect = this.$onSelect;
        final Function2 $title = this.$title;
        final Function0 $onClear = this.$onClear;
        final Modifier.Companion $modifier = this.$modifier;
        FilterProductsSellersListKt.FilterProductsSellersList($value, $selections, $onSelect, $title, $onClear, $modifier, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
