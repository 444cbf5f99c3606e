/*
 * Restarts mapComposable with the captured navigator, modifier, Long extra, view model and index,
 * taking the Composer from the first invoke argument.
 */
package cz.welnorex.portmonka.cards.detail.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.Navigator;

public final class MapContentLambda implements Function2 {
    public final Navigator $state;
    public final Modifier.Companion $modifier;
    public final Long $extra;
    public final MapVM $item;
    public final int $$changed;
    public final int $index;
    public MapContentLambda(Navigator navigator, Modifier.Companion modifier, Long l, MapVM mapVM, int i, int i2) {
        this.$state = navigator;
        this.$modifier = modifier;
        this.$extra = l;
        this.$item = mapVM;
        this.$$changed = i;
        this.$index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Bit 1 is OR-ed in to force the restarted call to execute rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MapVM mapVM = this.$item;
        int i = this.$index;
        // mapComposable takes the updated change flags before the index, so these two ints must
        // stay in that order; the index is passed through unmodified.
        MapScreenKt.mapComposable(this.$state, this.$modifier, this.$extra, mapVM, (Composer) obj, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
