/*
 * Re-runs PriceAndDaysLeft with the stored price text, highlight flag, day count and modifier
 * whenever the Compose runtime invokes it with a Composer. It ignores the second argument and
 * returns Unit.
 */
package cz.welnorex.portmonka.products.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class FlaggedLabelLambda implements Function2 {

    public final String price;
    public final boolean highlighted;
    public final int daysLeft;
    public final Modifier.Companion modifier;
    public final int changed;

    public FlaggedLabelLambda(String price, boolean highlighted, int daysLeft, Modifier.Companion modifier, int changed) {
        this.price = price;
        this.highlighted = highlighted;
        this.daysLeft = daysLeft;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The lowest changed bit is set to force the re-run, so a stored 2 becomes 3. The final 0
        // tells the callee that no parameter used its default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int daysLeft = this.daysLeft;
        Modifier.Companion companion = this.modifier;
        ProductListItemKt.PriceAndDaysLeft(this.price, this.highlighted, daysLeft, companion, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
