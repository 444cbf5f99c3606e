/*
 * Replays HeaderSection with two counts, the busy flag and an expand callback, for a Compose
 * restart of that header.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class StoreCounterLambda implements Function2 {
    public final int $$changed;
    public final int $available;
    public final boolean $connectionBusy;
    public final Function0<Unit> $onExpand;
    public final int $taken;

    /**
     * The first int becomes $taken, the second $available and the last the change flags; with
     * three ints in a row, their order is not checked by type.
     */
    public StoreCounterLambda(int i, int i2, boolean z, Function0<Unit> function0, int i3) {
        this.$taken = i;
        this.$available = i2;
        this.$connectionBusy = z;
        this.$onExpand = function0;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // This calls StoreDetailComposable, not StoreDetailComposableKt.
        StoreDetailComposable.HeaderSection(this.$taken, this.$available, this.$connectionBusy, this.$onExpand, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
