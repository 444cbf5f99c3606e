/*
 * Stores the int state, two no-argument callbacks, modifier and changed flags of one
 * CardDetailTopBar call, and repeats that call when Compose invokes it with a Composer. The int
 * argument is unboxed, but its value is not used.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ActionRowContent implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    public final int $state;

    public ActionRowContent(int state, Function0 onFirst, Function0 onSecond, Modifier modifier, int changed) {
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
        // OR-ing 1 into the stored flags forces the top bar to run again instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // onFirst and onSecond keep the order they had at construction; swapping them would swap
        // which top bar action fires each callback. The trailing 0 marks no parameter as
        // defaulted.
        CardDetailTopBarKt.CardDetailTopBar(this.$state, this.$onFirst, this.$onSecond, this.$modifier, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
