/*
 * Replays the CombinedList promotion composable with the data, two callbacks and modifier captured
 * from its first call, so Compose can restart it from a Composer alone.
 */
package cz.welnorex.portmonka.cards.detail.promotions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import promo.PromoData;

public final class PromotionsBlockLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final Function1 $onClick;
    public final Function1 $onOpenLeaflet;
    public final PromoData $section;
    public final int $$changed;

    /**
     * Both callbacks share one type: the first becomes $onOpenLeaflet and the second $onClick, so
     * a swapped call site compiles unnoticed.
     */
    public PromotionsBlockLambda(PromoData promoData, Function1 function1, Function1 function12, Modifier.Companion modifier, int i) {
        this.$section = promoData;
        this.$onOpenLeaflet = function1;
        this.$onClick = function12;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Setting the low bit turns a stored 4 into 5 before updateChangedFlags.
        CardPromotionsScreenKt.CombinedList(this.$section, this.$onOpenLeaflet, this.$onClick, this.$modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
