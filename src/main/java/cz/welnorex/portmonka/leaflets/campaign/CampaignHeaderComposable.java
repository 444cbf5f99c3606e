/*
 * Wraps one of two calls, Leaflets or the products error screen, as a Function2 that takes a
 * Composer and an Integer. The constructor accepts untyped first and second values, so the caller
 * must pair them with variant. Variant 0 needs a List and a Function1, and any other variant needs
 * a Function0 and a Modifier.Companion, or the casts in invoke throw.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cz.welnorex.portmonka.products.common.ProductsErrorScreenKt;

public final class CampaignHeaderComposable implements Function2 {
    // Selects the restarted composable: 0 = leaflets, otherwise products error screen
    public final int variant;

    public final Object first;

    public final Object second;

    public final int changed;

    public CampaignHeaderComposable(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0:
                // Unboxing the Integer here, and calling getClass in the other branch, both throw
                // on a null argument. Otherwise the value is unused.
                num.intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LeafletCampaignScreenKt.Leaflets((List) this.first, (Function1) this.second, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                num.getClass();
                // ProductsErrorScreen takes the flags first and the modifier last, unlike Leaflets
                // in the other branch, which takes the flags after the Composer.
                ProductsErrorScreenKt.ProductsErrorScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Function0) this.first, composer, (Modifier.Companion) this.second);
                return Unit.INSTANCE;
        }
    }
}
