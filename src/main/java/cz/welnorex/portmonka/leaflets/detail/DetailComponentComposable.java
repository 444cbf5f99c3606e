/*
 * Wraps one of two calls, the leaflet detail composable or the valid-till label, as a Function2
 * that takes a Composer and an int. first and second are untyped and are cast inside invoke by
 * variant. Variant 0 expects a Modifier.Companion and a LeafletDetailVM, and any other variant
 * expects a Timestamp and a Modifier.
 */
package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import time.Timestamp;
import cz.welnorex.portmonka.promos.detail.component.ValidTillKt;

public final class DetailComponentComposable implements Function2 {
    // Selects the restarted composable: 0 = leaflet detail, otherwise valid-till label
    public final int variant;

    public final Object first;

    public final Object second;

    public final int changed;

    /**
     * Takes the flags first and the variant second. The caller must keep first and second matching
     * that variant, because the casts are checked only when invoke runs.
     */
    public DetailComponentComposable(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                int detailFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LeafletDetailScreenKt.LeafletDetailComposable((Modifier.Companion) this.first, (LeafletDetailVM) this.second, composer, detailFlags);
                return Unit.INSTANCE;
            default:
                int validTillFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ValidTillKt.ValidTill((Timestamp) this.first, (Modifier) this.second, composer, validTillFlags);
                return Unit.INSTANCE;
        }
    }
}
