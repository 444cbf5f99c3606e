/*
 * One-argument callback that dispatches on caseId and reads its single captured target as a
 * different type per case. Case 0 resolves a route string against a NavDeepLink through
 * NavDestinationImpl.d. Case 1 passes a list to the leaflet repository's update, and case 2 passes
 * a list to the promotion repository's delete. Every other caseId shows a dialog on a passes
 * activity. The target and the invoke argument must match the types the chosen case casts to.
 */
package androidx.navigation.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import C.d_2;

import android.app.AlertDialog;

import androidx.navigation.NavDeepLink;

import cz.welnorex.portmonka.data.leaflets.LeafletRepository;
import cz.welnorex.portmonka.data.promo.PromotionRepositoryImpl;
import cz.welnorex.portmonka.passes.PassStrings;
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity;

import java.util.List;

public final class h implements Function1 {
    public final int caseId;
    public final Object target;

    /**
     * The target comes first and caseId second.
     */
    public h(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override         // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Object object = this.target;
        switch (this.caseId) {
            default: {
                Unit unit = (Unit)value;
                PassesActivity.Companion companion = PassesActivity.Companion;
                int messageId = PassStrings.pass_scan_content_not_supported;
                AlertDialog.Builder builder = new AlertDialog.Builder((PassesActivity)object);
                builder.setMessage(messageId);
                // The dialog is not cancelable, so it can only be closed with the OK button.
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, new d_2());
                builder.create().show();
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List)value;
                PromotionRepositoryImpl promotionRepositoryImpl = (PromotionRepositoryImpl)object;
                return PromotionRepositoryImpl.deleteUserPromotions(promotionRepositoryImpl, list);
            }
            case 1: {
                List list = (List)value;
                LeafletRepository leafletRepository = (LeafletRepository)object;
                return LeafletRepository.updateLeaflets(leafletRepository, list);
            }
            case 0: 
        }
        NavDeepLink navDeepLink = (NavDeepLink)object;
        String route = (String)value;
        return NavDestinationImpl.d(navDeepLink, route);
    }
}
