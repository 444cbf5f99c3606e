/*
 * Serves two restart targets chosen by type: SortItem for 0 and LeafletsComposable for any other
 * value. Its three Object fields are positional slots whose cast depends on the branch, so a
 * caller must pass values that fit the branch it selects.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.card.sort.SortType;
import cz.welnorex.portmonka.leaflets.DeeplinkViewModel;
import cz.welnorex.portmonka.leaflets.LeafletsScreenKt;
import navigation.Navigator2;

import kotlin.Unit;

public final class CardsSortOrLeafletLambda implements Function2 {
    // 0 recomposes the sort item, any other value the leaflets screen
    public final int type;
    /**
     * SortType for the sort item, Navigator2 for the leaflets screen.
     */
    public final Object $sortBy;
    /**
     * Function1 for the sort item, Modifier.Companion for the leaflets screen.
     */
    public final Object $onSortClicked;
    /**
     * Modifier for the sort item, DeeplinkViewModel for the leaflets screen.
     */
    public final Object $totalAffectedBalance;
    public final int $$changed;

    /**
     * type is the last parameter and changed the one before it; both are int, so a swap compiles.
     */
    public CardsSortOrLeafletLambda(Object sortBy, Object onSortClicked, Object totalAffectedBalance, int changed, int type) {
        this.type = type;
        this.$sortBy = sortBy;
        this.$onSortClicked = onSortClicked;
        this.$totalAffectedBalance = totalAffectedBalance;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches end with a literal 0 after the adjusted flags.
                CardsScreenKt.SortItem((SortType) this.$sortBy, (Function1) this.$onSortClicked, (Modifier) this.$totalAffectedBalance, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                LeafletsScreenKt.LeafletsComposable((Navigator2) this.$sortBy, (Modifier.Companion) this.$onSortClicked, (DeeplinkViewModel) this.$totalAffectedBalance, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
