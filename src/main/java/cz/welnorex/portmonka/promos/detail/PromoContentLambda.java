/*
 * Keeps the arguments of one PromoDetail call: the promo value, the link and voucher click
 * callbacks, the modifier and the colour set. It replays that call through PromoDetailScreenKt
 * when the recompose scope invokes it with the current Composer.
 */
package cz.welnorex.portmonka.promos.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs PromoDetail with the captured arguments when its scope recomposes.
public final class PromoContentLambda implements Function2 {
    public final navigation.Navigator promo;
    public final Function1 onLinkClick;
    public final Function1 onVoucherClick;
    public final Modifier.Companion modifier;
    public final PromoDetailColors colors;
    public final int changed;

    public PromoContentLambda(navigation.Navigator promo, Function1 onLinkClick, Function1 onVoucherClick, Modifier.Companion modifier,
            PromoDetailColors colors, int changed) {
        this.promo = promo;
        this.onLinkClick = onLinkClick;
        this.onVoucherClick = onVoucherClick;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The callee receives the mask from its first call with the force bit added and then
        // converted, never the int the scope passes as the second argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PromoDetailScreenKt.PromoDetail(this.promo, this.onLinkClick, this.onVoucherClick, this.modifier, this.colors,
                composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
