/*
 * Captures one PortmonkaOutlinedButton call's click handler, string, modifier, enabled state and
 * shape, and invoke repeats the call on the Composer it receives, returning Unit.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OutlinedButtonComposable implements Function2 {
    public final Function0 onClick;
    public final String original;
    public final Modifier modifier;
    public final boolean enabled;
    public final CornerBasedShape shape;
    public final int changedFlags;

    public OutlinedButtonComposable(Function0 onClick, String original, Modifier modifier, boolean enabled, CornerBasedShape shape, int changedFlags) {
        this.onClick = onClick;
        this.original = original;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // No default-flags word is stored, so the constant 0 is passed as the last argument, while
        // the changed flags get bit 0 forced as in the other wrappers.
        PortmonkaButtons.PortmonkaOutlinedButton(this.onClick, this.original, this.modifier, this.enabled, this.shape, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
