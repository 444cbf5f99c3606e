/*
 * Stores the dismiss callback, three option callbacks, modifier, sheet state and changed flags of
 * one OptionsBottomSheet call, and replays that call with the Composer passed to invoke. The int
 * argument is unboxed, but its value is not used.
 */
package cz.welnorex.portmonka.cards.detail.composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class BottomSheetContent implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final Function0 $onDismiss;
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final SheetState $sheetState;

    /**
     * The parameter order matches the order OptionsBottomSheet takes, so the position of each
     * callback decides which sheet action it is tied to.
     */
    public BottomSheetContent(Function0 onDismiss, Function0 onFirst, Function0 onSecond, Function0 onThird, Modifier.Companion companion, SheetState sheetState, int changed) {
        this.$onDismiss = onDismiss;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$modifier = companion;
        this.$sheetState = sheetState;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // Setting bit 1 forces the sheet to run again instead of skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The same SheetState object is handed back on every run, so the sheet keeps the show or
        // hide state it already had. The trailing 0 marks no parameter as defaulted.
        OptionsBottomSheetKtKt.OptionsBottomSheet(this.$onDismiss, this.$onFirst, this.$onSecond, this.$onThird, this.$modifier, this.$sheetState, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
