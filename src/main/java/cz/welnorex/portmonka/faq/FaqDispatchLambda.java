/*
 * Serves two composables from one class: classId 0 replays FaqComposable, and any other value
 * replays PromoBoxImage from the products promo box. The two Object fields are cast according to
 * classId, so the caller must pair them with the matching id, or invoke fails with a
 * ClassCastException.
 */
package cz.welnorex.portmonka.faq;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.net.model.profile.Country;
import cz.welnorex.portmonka.products.common.ProductsPromoBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FaqDispatchLambda implements Function2 {
    public final int $$changed;
    public final Object $country;
    public final Object $modifier;
    public final int $classId;

    public FaqDispatchLambda(int changed, int classId, Object country, Object modifier) {
        this.$classId = classId;
        this.$country = country;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$classId) {
            // In this branch, the field named $country carries the Modifier.Companion and
            // $modifier carries the FaqVM, and a defaults mask of 0 is passed.
            case 0:
                FaqComposableKt.FaqComposable((Modifier.Companion) this.$country, (FaqVM) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
            default:
                ProductsPromoBoxKt.PromoBoxImage((Country) this.$country, (Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
