/*
 * Repeats a call to LeafletHeader with the captured texts, count, flag, click callback and
 * modifier when invoked with a Composer and an int. invoke derives the flags from the stored
 * changed value and passes no trailing mask, because LeafletHeader is called with none here.
 */
package cz.welnorex.portmonka.leaflets.campaign;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CampaignButtonComposable implements Function2 {

    public final String title;

    public final String subtitle;

    public final String description;

    public final int count;

    public final boolean flag;
    public final Function0 onClick;
    /**
     * Typed as Modifier.Companion, so only the bare companion can be captured, not a chained
     * Modifier.
     */
    public final Modifier.Companion modifier;

    public final int changed;

    public CampaignButtonComposable(String title, String subtitle, String description, int count, boolean flag, Function0 onClick, Modifier.Companion modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.count = count;
        this.flag = flag;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a captured changed of 6 becomes 7 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LeafletCampaignScreenKt.LeafletHeader(this.title, this.subtitle, this.description, this.count, this.flag, this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
