/*
 * Captures the text, a second string, an integer mode, a change callback and a modifier for one
 * passwordTextField call, and invoke calls passwordTextField again with them on the Composer it
 * receives.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelledComposable implements Function2 {
    public final String text;
    public final String original;
    /**
     * Passed unchanged as the third argument of passwordTextField; nothing here checks its range.
     */
    public final int mode;
    public final Function1 onValueChange;
    public final Modifier.Companion modifier;
    public final int changedFlags;

    public LabelledComposable(String text, String original, int mode, Function1 onValueChange, Modifier.Companion modifier, int changedFlags) {
        this.text = text;
        this.original = original;
        this.mode = mode;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 is set to force the call, and this wrapper has no default-flags word to pass
        // along.
        int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PasswordTextFieldKt.passwordTextField(this.text, this.original, this.mode, this.onValueChange, this.modifier, composer, flags3);
        return Unit.INSTANCE;
    }
}
