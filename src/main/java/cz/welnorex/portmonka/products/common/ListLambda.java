/*
 * Re-runs Sellers with the stored seller list, optional title resource and modifier whenever the
 * Compose runtime calls it with a Composer. The second argument is ignored and Unit is returned.
 */
package cz.welnorex.portmonka.products.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ListLambda implements Function2 {
    public final List sellers;
    public final Integer titleRes;
    public final Modifier.Companion modifier;
    public final int changed;

    public ListLambda(List sellers, Integer titleRes, Modifier.Companion modifier, int changed) {
        this.sellers = sellers;
        this.titleRes = titleRes;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is forced so the list is re-run rather than skipped; a stored 4 becomes 5. The
        // trailing 0 means no parameter took a default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Integer num = this.titleRes;
        Modifier.Companion companion = this.modifier;
        SellersKt.Sellers(this.sellers, num, companion, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
