/*
 * Replays either LeafletsScreen or the PromoCard composable, chosen by a classId that each of its
 * two constructors sets. The constructor taking a Navigator2 and a PromosVM sets id 1, and the one
 * taking a LeafletUiState and an intent handler sets id 0. Both shapes share $state and $onVM,
 * which invoke casts back, so their types depend on which constructor ran.
 */
package cz.welnorex.portmonka.leaflets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.promos.main.PromoCard;
import cz.welnorex.portmonka.promos.main.PromosVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Navigator2;

public final class LeafletsLambda implements Function2 {
    public final int $$changed;
    public final int $classId;
    public final Modifier.Companion $modifier;
    public final Object $onVM;
    public final Object $state;

    /**
     * For id 1, the navigator is kept in $state and the view model in $onVM, matching the casts in
     * the default branch.
     */
    public LeafletsLambda(Navigator2 navigator, Modifier.Companion modifier, PromosVM promosVM, int changed) {
        this.$classId = 1;
        this.$state = navigator;
        this.$modifier = modifier;
        this.$onVM = promosVM;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$classId) {
            case 0:
                LeafletsScreenKt.LeafletsScreen((LeafletUiState) this.$state, (Function1) this.$onVM, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                PromoCard.PromoCard((Navigator2) this.$state, this.$modifier, (PromosVM) this.$onVM, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }

    public LeafletsLambda(LeafletUiState leafletUiState, Function1 onIntent, Modifier.Companion modifier, int changed) {
        this.$classId = 0;
        this.$state = leafletUiState;
        this.$onVM = onIntent;
        this.$modifier = modifier;
        this.$$changed = changed;
    }
}
