/*
 * One composable restart callback shared by five call sites, chosen by $kind. invoke casts
 * $payload and $arg1 to the types its branch needs, then calls that composable with the stored
 * modifier, the composer it was handed, and the stored change flags with bit 0 set and passed
 * through updateChangedFlags. The Integer argument is unboxed, but its value is never used, and
 * every branch returns Unit.
 */
package cz.welnorex.portmonka;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.cards.main.EmptyCardsKt;
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignRegion;
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignScreenKt;
import cz.welnorex.portmonka.leaflets.detail.LeafletDetailScreenKt;
import cz.welnorex.portmonka.leaflets.detail.LeafletPage2;
import cz.welnorex.portmonka.promos.detail.component.ActivationComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zoom.ZoomState;

public final class ContentLambda implements Function2<Composer, Integer, Unit> {
    public final Object $arg1;
    public final int $changed;
    public final int $kind;
    public final Modifier.Companion $modifier;
    public final Object $payload;

    /**
     * Parameters arrive as change flags, kind, modifier, payload, arg1. A payload or arg1 that
     * doesn't match the casts of the chosen kind is not caught here; it fails later, in invoke,
     * with ClassCastException.
     */
    public ContentLambda(int i, int i2, Modifier.Companion companion, Object obj, Object obj2) {
        this.$kind = i2;
        this.$payload = obj;
        this.$arg1 = obj2;
        this.$modifier = companion;
        this.$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.$kind) {
            case 0:
                Composer composer2 = composer;
                num.intValue();
                // Only bit 0 is forced on; every other flag captured at the call site is kept as
                // it was.
                int $dirty = this.$changed | 1;
                Modifier.Companion modifier = this.$modifier;
                MainViewModel viewModel = (MainViewModel) this.$arg1;
                // Kind 0 passes $payload first and $arg1 third, while the other kinds pass $arg1
                // second, so the meaning of each field depends on the kind.
                PortmonkaAppKt.PortmonkaApp((Function0) this.$payload, modifier, viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags($dirty));
                break;
            case 1:
                Composer composer3 = composer;
                num.intValue();
                int $dirty2 = this.$changed | 1;
                Function0 function0 = (Function0) this.$arg1;
                Function0 function02 = (Function0) this.$payload;
                // Here $payload is the first callback and $arg1 the second, so swapping them at
                // construction swaps the two actions.
                EmptyCardsKt.EmptyCards(function02, function0, this.$modifier, composer3, RecomposeScopeImplKt.updateChangedFlags($dirty2));
                break;
            case 2:
                Composer composer4 = composer;
                num.intValue();
                int $dirty3 = this.$changed | 1;
                Function1 function1 = (Function1) this.$arg1;
                LeafletCampaignRegion region = (LeafletCampaignRegion) this.$payload;
                LeafletCampaignScreenKt.Region(region, function1, this.$modifier, composer4, RecomposeScopeImplKt.updateChangedFlags($dirty3));
                break;
            case 3:
                Composer composer5 = composer;
                num.intValue();
                int $dirty4 = this.$changed | 1;
                ZoomState zoomState = (ZoomState) this.$arg1;
                LeafletPage2 page = (LeafletPage2) this.$payload;
                LeafletDetailScreenKt.LeafletCard(page, zoomState, this.$modifier, composer5, RecomposeScopeImplKt.updateChangedFlags($dirty4));
                break;
            // Any kind other than 0 to 3, negatives included, lands here, and it needs a String
            // payload and a Function1 arg1.
            default:
                Composer composer6 = composer;
                num.intValue();
                int $dirty5 = this.$changed | 1;
                Function1 function12 = (Function1) this.$arg1;
                String payload = (String) this.$payload;
                ActivationComponents.callToActionButton(payload, function12, this.$modifier, composer6, RecomposeScopeImplKt.updateChangedFlags($dirty5));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind 0: the Function0 goes to PortmonkaApp first and the MainViewModel third.
     */
    public ContentLambda(Function0 function0, Modifier.Companion companion, MainViewModel mainViewModel, int i) {
        this.$kind = 0;
        this.$payload = function0;
        this.$modifier = companion;
        this.$arg1 = mainViewModel;
        this.$changed = i;
    }
}
