/*
 * Repeats a call to LeafletPages with a captured title, page list, validity range, content lambda
 * and modifier when invoked with a Composer and an int. Every field is final and set once, so each
 * invoke makes the same call, and only the Composer changes.
 */
package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZonedDateTime;

public final class DetailListComposable implements Function2 {

    public final String title;

    /**
     * Passed by reference to LeafletPages. This class neither copies it nor reads it.
     */
    public final List pages;

    public final ZonedDateTime validFrom;

    public final ZonedDateTime validTill;

    public final kotlin.jvm.functions.Function3 content;
    public final Modifier.Companion modifier;
    public final int changed;

    public DetailListComposable(String title, List pages, ZonedDateTime validFrom, ZonedDateTime validTill, kotlin.jvm.functions.Function3 content, Modifier.Companion modifier, int changed) {
        this.title = title;
        this.pages = pages;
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
        // The flags are changed with bit 0 set, so 6 becomes 7, and the trailing 0 fills the slot
        // where a defaults mask would be passed.
        LeafletDetailScreenKt.LeafletPages(this.title, this.pages, this.validFrom, this.validTill, content, companion, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
