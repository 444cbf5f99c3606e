/*
 * Captures all arguments of one VoucherCard call: the voucher type, enabled and expanded state,
 * title, description, code, price, clipboard flag, click and copy callbacks, and modifier. It
 * replays that call with the current Composer when the recompose scope restarts it. VoucherCard
 * takes two change masks, so two are captured and both are converted before the call.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.data.promo.Price2;
import cz.welnorex.portmonka.net.model.promotion.VoucherType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs VoucherCard with the captured arguments when its scope recomposes.
public final class VoucherCardLambda implements Function2 {
    public final VoucherType type;
    public final boolean isEnabled;
    public final String title;
    public final String description;
    public final String code;
    public final Price2 price;
    public final boolean isExpanded;
    public final boolean shouldCopyToClipboard;
    public final Function1 onClick;
    public final Function1 onCopy;
    public final Modifier.Companion modifier;
    public final int changed;
    /**
     * Second change mask, covering the parameters beyond what the first mask can hold.
     */
    public final int changed1;

    public VoucherCardLambda(VoucherType type, boolean isEnabled, String title, String description, String code,
            Price2 price, boolean isExpanded, boolean shouldCopyToClipboard, Function1 onClick, Function1 onCopy,
            Modifier.Companion modifier, int changed, int changed1) {
        this.type = type;
        this.isEnabled = isEnabled;
        this.title = title;
        this.description = description;
        this.code = code;
        this.price = price;
        this.isExpanded = isExpanded;
        this.shouldCopyToClipboard = shouldCopyToClipboard;
        this.onClick = onClick;
        this.onCopy = onCopy;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only the first mask gets bit 0 forced on, because the force bit belongs to the first
        // mask. The second mask goes through updateChangedFlags as captured, and both results are
        // passed last, in the same order.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        VoucherCardKt.VoucherCard(this.type, this.isEnabled, this.title, this.description, this.code, this.price,
                this.isExpanded, this.shouldCopyToClipboard, this.onClick, this.onCopy, this.modifier, composer,
                updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
