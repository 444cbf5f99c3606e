/*
 * Holds every argument of one PortmonkaButton call so the call can be made again. The constructor
 * captures the arguments and two flag words, and invoke, given a Composer, calls PortmonkaButton
 * with them and returns Unit. The Integer passed as invoke's second argument is unboxed and
 * dropped, so the stored flags are used instead.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonComposable implements Function2 {
    public final Function0 onClick;
    public final String original;
    public final Modifier modifier;
    public final Integer icon;
    public final boolean enabled;
    public final boolean loading;
    public final TextStyle textStyle;
    public final CornerBasedShape shape;
    public final ButtonColors colors;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonComposable(Function0 onClick, String original, Modifier modifier, Integer icon, boolean enabled, boolean loading, TextStyle textStyle, CornerBasedShape shape, ButtonColors colors, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.original = original;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.loading = loading;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // ORs in bit 0, which Compose's changed-flag encoding uses to force the call to run
        // instead of skipping, then lets updateChangedFlags normalize the word before it is passed
        // on; defaultFlags goes through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaButtons.PortmonkaButton(this.onClick, this.original, this.modifier, this.icon, this.enabled, this.loading, this.textStyle, this.shape, this.colors, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
