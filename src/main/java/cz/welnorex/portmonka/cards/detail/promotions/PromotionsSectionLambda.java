/*
 * Replays CardPromotionsComposable with the navigator, campaign leaflets, promotion list, modifier
 * and view model held from the original call. invoke casts its first argument to Composer and only
 * reads the second as a Number, so a non-numeric second argument throws ClassCastException.
 */
package cz.welnorex.portmonka.cards.detail.promotions;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import navigation.Navigator2;
import cz.welnorex.portmonka.data.leaflets.CampaignWithLeaflets;

public final class PromotionsSectionLambda implements Function2 {
    public final CampaignWithLeaflets $leaflets;
    public final Modifier.Companion $modifier;
    /**
     * A raw List, so no element type is checked before it reaches the callee.
     */
    public final List $promotions;
    public final Navigator2 $setToolbarType;
    public final CardPromotionsVM $vm;
    public final int $$changed;

    public PromotionsSectionLambda(Navigator2 navigator2, CampaignWithLeaflets campaignWithLeaflets, List list, Modifier.Companion modifier, CardPromotionsVM cardPromotionsVM, int i) {
        this.$setToolbarType = navigator2;
        this.$leaflets = campaignWithLeaflets;
        this.$promotions = list;
        this.$modifier = modifier;
        this.$vm = cardPromotionsVM;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The final 0 is a fixed literal rather than a captured value, so each restart passes the
        // same one.
        CardPromotionsScreenKtKt.CardPromotionsComposable(this.$setToolbarType, this.$leaflets, this.$promotions, this.$modifier, this.$vm, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
