/*
 * Replays one of two composable calls, chosen by kind, with the Composer that Compose passes to
 * invoke. kind 0 redraws the card detail screen from a UI state, a no-argument callback and a
 * one-argument callback. Every other kind redraws the sort button from two sort types and a
 * one-argument callback. The untyped first and second fields take their meaning from kind, so
 * whoever builds the object must store types that match it.
 */
package cz.welnorex.portmonka.cards.detail.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.cards.main.CardsScreenKt;
import cz.welnorex.portmonka.data.card.sort.SortType;

import kotlin.Unit;

public final class DetailCardContent implements Function2 {
    // Selects which composable invoke() renders
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function1 callback;
    public final Modifier modifier;
    public final int changed;

    /**
     * The parameters come in a different order from the fields: changed, kind, callback, modifier,
     * then the two kind-dependent values.
     */
    public DetailCardContent(int changed, int kind, Function1 function1, Modifier modifier, Object obj, Object other) {
        this.kind = kind;
        this.first = obj;
        this.second = other;
        this.callback = function1;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) arg).intValue();
                // OR-ing in 1 forces the replayed CardDetailScreen to run instead of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For kind 0 the modifier is cast down to Modifier.Companion, so storing any other
                // Modifier makes this branch throw ClassCastException. first must be a
                // CardDetailUiState and second a Function0.
                CardDetailScreenKt.CardDetailScreen((CardDetailUiState) this.first, (Function0) this.second, this.callback, (Modifier.Companion) this.modifier, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer sortComposer = (Composer) obj;
                ((Integer) arg).intValue();
                // Both branches force a run in the same way; neither passes a default mask,
                // because these calls take none.
                int sortFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // first and second must both be SortType here, and the modifier is passed through
                // as a plain Modifier.
                CardsScreenKt.SortButton((SortType) this.first, (SortType) this.second, this.callback, this.modifier, sortComposer, sortFlags);
                return Unit.INSTANCE;
        }
    }
}
