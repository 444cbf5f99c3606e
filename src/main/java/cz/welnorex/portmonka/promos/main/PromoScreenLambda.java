/*
 * Holds eight PromoScreen arguments plus the caller's changed flags, and replays the call each
 * time it is invoked with a Composer. There is no defaults mask here, so every argument is
 * supplied explicitly on each replay. invoke reads only the fields and the composer, and nothing
 * is modified after construction.
 */
package cz.welnorex.portmonka.promos.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes PromoScreen with the captured arguments when its scope recomposes.
public final class PromoScreenLambda implements Function2<Composer, Integer, Unit> {
    public final boolean isEnabled;
    public final boolean isLoading;

    public final Modifier.Companion modifier;
    public final int changed;
    public final List actions;

    public final Function0 onAction;
    public final Function1 onDismiss;
    public final List items;
    public final Function1 onItemClick;

    /**
     * Parameters come in the same order that PromoScreen takes them in invoke, not the order in
     * which the fields are declared. Any new argument has to go in the same position in both
     * places.
     */
    public PromoScreenLambda(boolean isLoading, boolean isEnabled, List items, List actions, Function1 onItemClick, Function1 onDismiss, Function0 onAction, Modifier.Companion modifier, int changed) {
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.items = items;
        this.actions = actions;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Unboxed and discarded: the Integer's value is never used.
        num.intValue();
        // changed gets its lowest bit set before updateChangedFlags runs, so 2 becomes 3. The
        // modifier is passed as the stored Modifier.Companion.
        PromoCard.PromoScreen(this.isLoading, this.isEnabled, this.items, this.actions, this.onItemClick, this.onDismiss, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
