/*
 * Repeats a call to LeafletDetailHeader with a captured title, validity range, content lambda and
 * modifier when invoked with a Composer and an int.
 */
package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZonedDateTime;

public final class DetailHeaderComposable implements Function2 {

    public final String title;

    public final ZonedDateTime validFrom;

    public final ZonedDateTime validTill;

    /**
     * Kept as the raw Function3 and forwarded unchanged. This class never calls it.
     */
    public final kotlin.jvm.functions.Function3 content;

    public final Modifier.Companion modifier;
    public final int changed;

    public DetailHeaderComposable(String title, ZonedDateTime validFrom, ZonedDateTime validTill, kotlin.jvm.functions.Function3 content, Modifier.Companion modifier, int changed) {
        this.title = title;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function3 content = this.content;
        Modifier.Companion companion = this.modifier;
        // The flags come from changed with bit 0 forced on, so 0 becomes 1, and the trailing 0
        // fills the slot where a defaults mask would go.
        LeafletDetailScreenKt.LeafletDetailHeader(this.title, this.validFrom, this.validTill, content, companion, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
