/*
 * Repeats a call to LeafletDetailScreen with a captured title, validity range, flag, content
 * lambda, page list and modifier when invoked with a Composer and an int. invoke passes the fields
 * in the composable's parameter order and derives the flags from changed.
 */
package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZonedDateTime;

public final class DetailScreenComposable implements Function2 {

    public final String title;

    public final ZonedDateTime validFrom;

    public final ZonedDateTime validTill;

    public final boolean flag;

    public final kotlin.jvm.functions.Function3 content;
    public final List pages;
    public final Modifier.Companion modifier;

    public final int changed;

    /**
     * The order here puts pages after content, while DetailListComposable takes pages right after
     * title. Callers must follow each class's own order.
     */
    public DetailScreenComposable(String title, ZonedDateTime validFrom, ZonedDateTime validTill, boolean flag, kotlin.jvm.functions.Function3 content, List pages, Modifier.Companion modifier, int changed) {
        this.title = title;
        this.validFrom = validFrom;
        this.validTill = validTill;
        this.flag = flag;
        this.content = content;
        this.pages = pages;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function3 content = this.content;
        List list = this.pages;
        Modifier.Companion companion = this.modifier;
        // The flags are changed with bit 0 forced on, so 4 becomes 5, and the trailing 0 fills the
        // defaults slot.
        LeafletDetailScreenKt.LeafletDetailScreen(this.title, this.validFrom, this.validTill, this.flag, content, list, companion, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
