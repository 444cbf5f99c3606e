/*
 * Stores the code text, barcode type, action, modifier and changed flags of one CodeView call, and
 * replays that call with the Composer that Compose passes to invoke. The int argument is unboxed,
 * but its value is not used.
 */
package cz.welnorex.portmonka.cards.detail.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.card.BarCodeType;

import kotlin.Unit;

public final class CardBarCodeContent implements Function2 {
    public final String code;
    public final BarCodeType barCodeType;
    public final Function0 action;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * The constructor takes its arguments in the same order that CodeView receives them, apart
     * from the Composer and the default mask that invoke adds.
     */
    public CardBarCodeContent(String str, BarCodeType barCodeType, Function0 function0, Modifier.Companion modifier, int i) {
        this.code = str;
        this.barCodeType = barCodeType;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object arg) {
        Composer composer = (Composer) obj;
        ((Integer) arg).intValue();
        // Setting bit 1 forces the restarted CodeView to run instead of reusing its previous
        // result.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The action is passed through without being run here; CodeView decides when to call it,
        // and the trailing 0 marks no parameter as defaulted.
        CardDetailScreenKt.CodeView(this.code, this.barCodeType, this.action, this.modifier, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
