/*
 * Replays VoucherCardKt.handleCodeResolution on recomposition with the values captured at
 * construction and the current Composer. These are the voucher type, enabled and expanded state,
 * title, copy flag, code, price and click callback. Unlike VoucherCardLambda, it carries one
 * change mask and no description, onCopy or modifier.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cz.welnorex.portmonka.data.promo.Price2;
import cz.welnorex.portmonka.net.model.promotion.VoucherType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs handleCodeResolution with the captured arguments when its scope recomposes.
public final class VoucherInfoLambda implements Function2 {
    public final VoucherType type;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final String title;
    public final boolean isCopyable;
    public final String code;
    public final Price2 price;
    public final Function1 onClick;
    /**
     * Mask from the original call; because it is final, every restart reuses it rather than any
     * later composition's flags.
     */
    public final int changed;

    public VoucherInfoLambda(VoucherType type, boolean isEnabled, boolean isExpanded, String title, boolean isCopyable,
            String code, Price2 price, Function1 onClick, int changed) {
        this.type = type;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.title = title;
        this.isCopyable = isCopyable;
        this.code = code;
        this.price = price;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced on the single captured mask before conversion, and the scope's second
        // argument is unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VoucherCardKt.handleCodeResolution(this.type, this.isEnabled, this.isExpanded, this.title, this.isCopyable,
                this.code, this.price, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
