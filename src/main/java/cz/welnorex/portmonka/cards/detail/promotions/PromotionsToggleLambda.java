/*
 * Replays CardPromotionsScreen with the busy flag, UI state, toggle and detail callbacks and the
 * modifier captured when it was first composed, letting Compose redraw that screen on restart.
 */
package cz.welnorex.portmonka.cards.detail.promotions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class PromotionsToggleLambda implements Function2 {
    public final int $$changed;
    public final boolean $connectionBusy;
    public final Modifier.Companion $modifier;
    public final Function1 $onDetail;
    public final Function1 $onToggle;
    public final CardPromotionsUiState $state;

    /**
     * Argument order matters: the first Function1 is stored as $onToggle and the second as
     * $onDetail, and invoke forwards them in that order.
     */
    public PromotionsToggleLambda(boolean z, CardPromotionsUiState cardPromotionsUiState, Function1 function1, Function1 function12, Modifier.Companion modifier, int i) {
        this.$connectionBusy = z;
        this.$state = cardPromotionsUiState;
        this.$onToggle = function1;
        this.$onDetail = function12;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the low bit, so a stored 0 becomes 1 before updateChangedFlags.
        CardPromotionsScreenKtKt.CardPromotionsScreen(this.$connectionBusy, this.$state, this.$onToggle, this.$onDetail, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
