/*
 * Packs the arguments of one of two composables, the leaflet campaign composable or the promo code
 * chooser content, into a Function2 that takes a Composer and an int and calls the chosen
 * composable again with them. The constructor that is used fixes variant. invoke switches on
 * variant, casts the untyped first and second fields back to their types and makes the call.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.Navigator2;
import cz.welnorex.portmonka.promos.detail.EnterPromoCodeBottomSheetKt;

public final class CampaignActionComposable implements Function2 {
    // Selects the restarted composable: 0 = leaflet campaign, otherwise promo code content
    public final int variant;

    /**
     * Holds a Navigator2 in variant 0 and a Function0 in variant 1. invoke casts it by variant, so
     * each constructor must store the matching type.
     */
    public final Object first;

    public final Object second;

    public final Modifier.Companion modifier;

    public final int changed;

    /**
     * Builds the promo code variant (variant 1) and stores the two callbacks in the order invoke
     * passes them on.
     */
    public CampaignActionComposable(Function0 first, Function0 second, Modifier.Companion modifier, int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int argument is only unboxed above, and a null or non-Number value throws there. The
        // flags come from the captured changed value instead.
        switch (variant) {
            case 0:
                // Setting bit 0, which the Compose compiler's flag layout uses as the force bit,
                // makes the call that is run again execute its body instead of skipping it. For
                // example, changed = 6 becomes 7 before updateChangedFlags.
                int campaignFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier.Companion companion = this.modifier;
                LeafletCampaignVM leafletCampaignVM = (LeafletCampaignVM) this.second;
                LeafletCampaignScreenKt.LeafletCampaignComposable((Navigator2) this.first, companion, leafletCampaignVM, composer, campaignFlags, 0);
                return Unit.INSTANCE;
            default:
                int promoFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.second;
                Modifier.Companion promoModifier = this.modifier;
                EnterPromoCodeBottomSheetKt.ChoosingPromoCodeContent((Function0) this.first, function0, promoModifier, composer, promoFlags, 0);
                return Unit.INSTANCE;
        }
    }

    public CampaignActionComposable(Navigator2 navigator2, Modifier.Companion modifier, LeafletCampaignVM leafletCampaignVM, int changed) {
        this.variant = 0;
        this.first = navigator2;
        this.modifier = modifier;
        this.second = leafletCampaignVM;
        this.changed = changed;
    }
}
