/*
 * Replays CardsComposable with the navigator, card click callback, modifier, view model and
 * analytics logger captured from the original call, so Compose can redraw the card list on
 * restart.
 */
package cz.welnorex.portmonka.cards.main;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import navigation.Navigator2;
import analytics2.AnalyticsLogger;

public final class CardListLambda implements Function2 {
    /**
     * Holds the AnalyticsLogger, forwarded as the fifth argument of CardsComposable.
     */
    public final AnalyticsLogger $snackbar;
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final Function1 $onCardClick;
    public final MainCardsVM $viewModel;
    public final Navigator2 $setToolbarType;

    /**
     * Field declaration order differs from this parameter order. What matters is that invoke
     * forwards navigator, click callback, modifier, view model and logger in the order they were
     * passed here.
     */
    public CardListLambda(Navigator2 navigator2, Function1 function1, Modifier.Companion modifier, MainCardsVM mainCardsViewModel, AnalyticsLogger analyticsLogger, int i) {
        this.$setToolbarType = navigator2;
        this.$onCardClick = function1;
        this.$modifier = modifier;
        this.$viewModel = mainCardsViewModel;
        this.$snackbar = analyticsLogger;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        CardsScreenKt.CardsComposable(this.$setToolbarType, this.$onCardClick, this.$modifier, this.$viewModel, this.$snackbar, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
