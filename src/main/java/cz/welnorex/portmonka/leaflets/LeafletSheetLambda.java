/*
 * Packs three composables into one replayable function and picks the target by a classId that each
 * constructor fixes. The profile-picture actions sheet takes id 1, the promo-code entry sheet
 * takes id 2, and the leaflet item takes id 0. The untyped fields play different roles for each id
 * and are cast back in invoke, so the constructor used decides both the id and the types those
 * casts expect.
 */
package cz.welnorex.portmonka.leaflets;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.profile.ProfilePictureActionsBottomSheetKt;
import cz.welnorex.portmonka.promos.detail.EnterPromoCodeBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LeafletSheetLambda implements Function2 {
    public final int $$changed;
    public final Object $completeAction;
    public final Object $downloadAction;
    public final int $classId;
    public final Modifier.Companion $modifier;
    public final Function0 $onDismiss;
    public final Object $shareAction;

    public LeafletSheetLambda(Function0 onDismiss, Function0 completeAction, Function0 downloadAction, Function0 shareAction, Modifier.Companion modifier, int changed) {
        this.$classId = 1;
        this.$onDismiss = onDismiss;
        this.$completeAction = completeAction;
        this.$downloadAction = downloadAction;
        this.$shareAction = shareAction;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * The Function1 lands in $completeAction and the SheetState in $shareAction, which the id 2
     * branch casts back.
     */
    public LeafletSheetLambda(Function0 onDismiss, Function1 completeAction, Function0 downloadAction, Modifier.Companion modifier, SheetState sheetState, int changed) {
        this.$classId = 2;
        this.$onDismiss = onDismiss;
        this.$completeAction = completeAction;
        this.$downloadAction = downloadAction;
        this.$modifier = modifier;
        this.$shareAction = sheetState;
        this.$$changed = changed;
    }

    /**
     * Reuses the action fields as data: the title goes to $completeAction, the subtitle to
     * $downloadAction and the Integer to $shareAction, while onDismiss is passed to LeafletItem
     * after the modifier.
     */
    public LeafletSheetLambda(String title, String subtitle, Integer number, Modifier.Companion modifier, Function0 onDismiss, int changed) {
        this.$classId = 0;
        this.$completeAction = title;
        this.$downloadAction = subtitle;
        this.$shareAction = number;
        this.$modifier = modifier;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.$classId) {
            case 1:
                ProfilePictureActionsBottomSheetKt.ProfilePictureActionsBottomSheet(this.$onDismiss, (Function0) this.$completeAction, (Function0) this.$downloadAction, (Function0) this.$shareAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                EnterPromoCodeBottomSheetKt.EnterPromoCodeBottomSheet(this.$onDismiss, (Function1) this.$completeAction, (Function0) this.$downloadAction, this.$modifier, (SheetState) this.$shareAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // The default branch handles id 0, and since casting null to Integer succeeds, a null
            // number reaches LeafletItem unchanged.
            default:
                LeafletsScreenKt.LeafletItem((String) this.$completeAction, (String) this.$downloadAction, (Integer) this.$shareAction, this.$modifier, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
