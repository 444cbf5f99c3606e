/*
 * Captures the arguments of one PortmonkaTextButton call, and invoke repeats that call with the
 * Composer it receives, returning Unit. Unlike the filled button wrapper, it carries no icon,
 * loading flag or shape.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonVariantComposable implements Function2 {
    public final Function0 onClick;
    public final String original;
    public final Modifier modifier;
    public final boolean enabled;
    public final TextStyle textStyle;
    public final ButtonColors colors;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonVariantComposable(Function0 onClick, String original, Modifier modifier, boolean enabled, TextStyle textStyle, ButtonColors colors, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.original = original;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Only the captured changedFlags, with bit 0 set to force the call, form the flag word,
        // because the integer argument of invoke is discarded; defaultFlags is forwarded exactly
        // as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PortmonkaButtons.PortmonkaTextButton(this.onClick, this.original, this.modifier, this.enabled, this.textStyle, this.colors, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
