/*
 * Replays StoreDetailsScreen with the store UI state, six callbacks and a modifier held from the
 * first composition. invoke only casts the second argument to Number and returns Unit after the
 * call.
 */
package cz.welnorex.portmonka.cards.detail.store;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class StoreActionsLambda implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $openOrder;
    public final Function0<Unit> $openPromo;
    public final Function0<Unit> $save;
    public final Function0<Unit> $share;
    public final StoreDetailUiState $state;
    public final Function0<Unit> $unsave;
    public final Modifier.Companion $modifier;

    /**
     * Same parameter order as StoreActionsBarLambda, save through back, but the modifier must be a
     * Modifier.Companion and the target is StoreDetailsScreen rather than StoreDetail.
     */
    public StoreActionsLambda(StoreDetailUiState storeDetailUiState, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Modifier.Companion modifier, int i) {
        this.$state = storeDetailUiState;
        this.$save = function0;
        this.$unsave = function02;
        this.$share = function03;
        this.$openPromo = function04;
        this.$openOrder = function05;
        this.$onBack = function06;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The low bit turns a stored 2 into 3 before updateChangedFlags; the trailing 0 is a
        // literal, not a stored field.
        StoreDetailComposableKt.StoreDetailsScreen(this.$state, this.$save, this.$unsave, this.$share, this.$openPromo, this.$openOrder, this.$onBack, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
