/*
 * Holds the arguments of one PromoButton call so the call can be replayed later. invoke ignores
 * the Integer it receives and calls PromoCard.PromoButton with the stored item, click handler,
 * modifier and defaults, passing along the composer it is given.
 */
package cz.welnorex.portmonka.promos.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import promotion.PromotionItem;

// Restart lambda: re-invokes PromoButton with the captured arguments when its scope recomposes.
public final class PromoButtonLambda implements Function2<Composer, Integer, Unit> {

    /**
     * Passed to PromoButton unchanged, unlike changed, which is adjusted before each call.
     */
    public final int defaults;
    public final int changed;
    public final PromotionItem promotionState;

    public final Function1 onClick;

    public final Modifier modifier;

    public PromoButtonLambda(PromotionItem promotionItem, Function1 onClick, Modifier modifier, int changed, int defaults) {
        this.promotionState = promotionItem;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The Integer is only unboxed and its value is dropped, so none of it reaches PromoButton.
        num.intValue();
        // The stored changed flags get their lowest bit set before updateChangedFlags sees them: 4
        // becomes 5, and 5 stays 5.
        PromoCard.PromoButton(this.promotionState, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
