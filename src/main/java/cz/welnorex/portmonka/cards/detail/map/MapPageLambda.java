/*
 * One restart lambda class shared by six composables: the id chooses between StoreItem,
 * CalbedexMe, AccountRouter, CategoriesComposable, GenderToggle and ActivationFeedbackText. The
 * two Object fields carry different types per branch and are cast in invoke, while the modifier
 * and change flags are passed through with the lowest bit forced. A second constructor fills the
 * same fields from a navigator and a view model, matching the branches that take that pair.
 */
package cz.welnorex.portmonka.cards.detail.map;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import analytics2.AnalyticsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cz.welnorex.portmonka.net.model.card.Store;

import navigation.Navigator;

import cz.welnorex.portmonka.cards.main.CardsScreenKt;
import cz.welnorex.portmonka.login.router.AccountRouterScreenKt;
import cz.welnorex.portmonka.login.router.AccountRouterViewModel;
import cz.welnorex.portmonka.products.categories.CategoriesComposableKt;
import cz.welnorex.portmonka.products.categories.CategoriesViewModel;
import cz.welnorex.portmonka.data.user.Gender;
import cz.welnorex.portmonka.profile.GenderToggleKt;
import cz.welnorex.portmonka.promos.detail.component.ActivationFeedbackTextKt;
import cz.welnorex.portmonka.promos.detail.component.ActivationState;

public final class MapPageLambda implements Function2 {
    // Selects which composable this shared lambda class re-invokes.
    public final int $lambdaId;
    /**
     * Holds the first argument of the chosen composable: a Store, LazyListState, Navigator, Gender
     * or ActivationState depending on the id.
     */
    public final Object $state;
    /**
     * Despite its name this holds the second payload: a callback for ids 0, 4 and 5, an
     * AnalyticsLogger for id 1 and a view model for ids 2 and 3.
     */
    public final Object $onNavigate;
    public final Modifier $modifier;
    public final int $$changed;
    public MapPageLambda(Object obj, Object onNavigate, Modifier modifier, int i, int i2) {
        this.$lambdaId = i2;
        this.$state = obj;
        this.$onNavigate = onNavigate;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.$lambdaId){
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StoreItemKt.StoreItem((Store) this.$state, (Function1) this.$onNavigate, (Modifier.Companion) this.$modifier, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Only this branch passes the modifier as a general Modifier instead of casting it
                // to Modifier.Companion.
                CardsScreenKt.CalbedexMe((LazyListState) this.$state,(AnalyticsLogger) this.$onNavigate, this.$modifier, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Ids 2 and 3 put the modifier before the view model in the call, unlike the
                // argument order of the other branches.
                AccountRouterScreenKt.AccountRouter((Navigator) this.$state, (Modifier.Companion) this.$modifier, (AccountRouterViewModel) this.$onNavigate,(Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CategoriesComposableKt.CategoriesComposable((Navigator) this.$state, (Modifier.Companion) this.$modifier,(CategoriesViewModel) this.$onNavigate, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GenderToggleKt.GenderToggle((Gender) this.$state, (Function1) this.$onNavigate, (Modifier.Companion) this.$modifier, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
            // Any id from 5 upward reaches this branch, so it is handled as the activation
            // feedback text and its casts apply.
            default:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ActivationFeedbackTextKt.ActivationFeedbackText((ActivationState) this.$state, (Function1) this.$onNavigate, (Modifier.Companion) this.$modifier, (Composer) obj, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Meant for ids 2 or 3: the view model lands in the same field as the other branches'
     * callbacks, and the id again comes last.
     */
    public MapPageLambda(Navigator navigator, Modifier.Companion companion, ViewModel viewModel, int i, int i2) {
        this.$lambdaId = i2;
        this.$state = navigator;
        this.$modifier = companion;
        this.$onNavigate = viewModel;
        this.$$changed = i;
    }
}
