package cz.welnorex.portmonka.leaflets.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import time.Timestamp;

/**
 * Restart lambda for LeafletDetailScreen. It keeps the title, validity range, flag, content, pages
 * and modifier of the original call.
 */
public final class DetailScreenComposable implements Function2 {

    public final String title;

    public final Timestamp validFrom;

    public final Timestamp validTill;

    public final boolean flag;

    public final B5.q content;
    public final List pages;
    public final Modifier.Companion modifier;

    public final int changed;

    public DetailScreenComposable(String title, Timestamp validFrom, Timestamp validTill, boolean flag, B5.q content, List pages, Modifier.Companion modifier, int changed) {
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
        // Bit 0 makes the restarted call run even when no argument changed.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        B5.q content = this.content;
        List list = this.pages;
        Modifier.Companion companion = this.modifier;
        LeafletDetailScreenKt.LeafletDetailScreen(this.title, this.validFrom, this.validTill, this.flag, content, list, companion, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
