/*
 * Wraps a call to either Regions or the promo segment filter row as a Function2 that takes a
 * Composer and an int. Both targets take the same shape of content, callback and modifier, so one
 * class serves both, and variant decides how the untyped content is cast. The caller supplies
 * variant, so content must be a List for variant 0 and a PromoSegmentFilter otherwise.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cz.welnorex.portmonka.base.PromoSegmentFilter;
import cz.welnorex.portmonka.promos.main.PromoCard;

public final class CampaignListComposable implements Function2 {
    // Selects the restarted composable: 0 = regions, otherwise segment filter
    public final int variant;

    /**
     * Cast only when invoke runs, so a value of the wrong type fails when the composable runs
     * again, not at construction.
     */
    public final Object content;

    public final Function1 callback;

    public final Modifier.Companion modifier;

    public final int changed;

    public CampaignListComposable(Object content, Function1 callback, Modifier.Companion modifier, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                int regionsFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = this.callback;
                Modifier.Companion companion = this.modifier;
                LeafletCampaignScreenKt.Regions((List) this.content, function1, companion, composer, regionsFlags);
                return Unit.INSTANCE;
            default:
                // The flags are derived the same way as in the other branch. For example, changed
                // = 4 becomes 5 before updateChangedFlags.
                int filterFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 filterCallback = this.callback;
                Modifier.Companion filterModifier = this.modifier;
                PromoCard.SegmentFilterRow((PromoSegmentFilter) this.content, filterCallback, filterModifier, composer, filterFlags);
                return Unit.INSTANCE;
        }
    }
}
