/*
 * Replays VoucherCardKt.TextContent on recomposition with the captured selection flag, text, click
 * callback and modifier, plus the current Composer.
 */
package cz.welnorex.portmonka.promos.detail.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs TextContent with the captured arguments when its scope recomposes.
public final class TextContentLambda implements Function2 {
    public final boolean selected;
    public final String text;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changed;

    /**
     * The parameter order, with changed first and selected last, differs from the field order;
     * invoke then rebuilds the order TextContent needs, with the flags first and the Composer
     * third.
     */
    public TextContentLambda(int changed, Function1 onClick, Modifier modifier, String text, boolean selected) {
        this.selected = selected;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VoucherCardKt.TextContent(updateChangedFlags, this.onClick, composer, this.modifier, this.text, this.selected);
        return Unit.INSTANCE;
    }
}
