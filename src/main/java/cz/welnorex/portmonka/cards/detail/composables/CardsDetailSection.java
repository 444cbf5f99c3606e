/*
 * Stores the int state, card-program pair, two callbacks, modifier and changed flags of one
 * CardDetailHeader call, and replays it with the Composer passed to invoke. The int argument is
 * unboxed, but its value is not used.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.card.LoyaltyCardProgramPair;

import kotlin.Unit;

public final class CardsDetailSection implements Function2 {
    public final int $$changed;
    public final LoyaltyCardProgramPair $data;
    public final Modifier $modifier;
    public final Function0<Unit> $onFirst;
    public final Function0<Unit> $onSecond;
    public final int $state;

    /**
     * The data pair comes second in the parameter list, yet it is stored first; the call below
     * puts it back after state.
     */
    public CardsDetailSection(int state, LoyaltyCardProgramPair loyaltyCardProgramPair, Function0 onFirst, Function0 onSecond, Modifier modifier, int changed) {
        this.$data = loyaltyCardProgramPair;
        this.$state = state;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // OR-ing in 1 forces the header to run again instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The arguments go in the order state, data, onFirst, onSecond, modifier, so swapping the
        // callbacks would swap which header action each one serves. The trailing 0 marks no
        // parameter as defaulted.
        CardDetailHeaderKt.CardDetailHeader(this.$state, this.$data, this.$onFirst, this.$onSecond, this.$modifier, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
