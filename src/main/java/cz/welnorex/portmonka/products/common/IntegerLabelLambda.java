/*
 * Re-runs showProductImage with the stored label, nullable Integer and modifier whenever the
 * Compose runtime calls it with a Composer. The second argument is unused and the result is Unit.
 */
package cz.welnorex.portmonka.products.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class IntegerLabelLambda implements Function2 {

    public final String label;
    /**
     * Boxed Integer, so null can be stored, and it is passed on unchanged.
     */
    public final Integer number;
    public final Modifier.Companion modifier;
    public final int changed;

    public IntegerLabelLambda(String label, Integer number, Modifier.Companion modifier, int changed) {
        this.label = label;
        this.number = number;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Forces bit 0 of the stored mask before conversion so the image re-runs; the trailing 0
        // marks no defaulted parameters.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Integer num = this.number;
        Modifier.Companion companion = this.modifier;
        ProductImageKt.showProductImage(this.label, num, companion, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
