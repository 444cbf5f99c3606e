/*
 * Serves two restart targets from one class: the store OpeningHours composable or
 * ActivationComponents.purchaseLayout, chosen by type. Both take an address, busy flag, action and
 * modifier, so one set of fields covers them. Only the kind of function held in the action differs
 * between the two.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import cz.welnorex.portmonka.promos.detail.component.ActivationComponents;

public final class StoreSwitchLambda implements Function2 {
    // 0 recomposes the opening hours, any other value the purchase layout
    public final int type;
    public final String $address;
    public final boolean $connectionBusy;
    /**
     * Stored as the general kotlin.Function. invoke casts it to Function0 for opening hours and to
     * Function1 otherwise, so passing the wrong kind for the chosen type throws ClassCastException
     * on restart.
     */
    public final Function $action;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    /**
     * The last int is type and the one before it the change flags; both are int, so swapping them
     * compiles.
     */
    public StoreSwitchLambda(String str, boolean z, Function function, Modifier.Companion modifier, int i, int type) {
        this.type = type;
        this.$address = str;
        this.$connectionBusy = z;
        this.$action = function;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ((Number) obj2).intValue();
                StoreDetailComposable.OpeningHours(this.$address, this.$connectionBusy, (Function0) this.$action, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ActivationComponents.purchaseLayout(this.$address, this.$connectionBusy, (Function1) this.$action, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
