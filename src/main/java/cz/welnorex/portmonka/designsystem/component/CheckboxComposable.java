/*
 * Captures a checked state, a Function0 and a Modifier.Companion, and invoke draws
 * passwordVisibilityToggleIcon again with them on the given Composer, returning Unit.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CheckboxComposable implements Function2 {
    public final boolean checked;
    public final Function0 original;
    public final Modifier.Companion modifier;
    public final int changedFlags;

    public CheckboxComposable(boolean checked, Function0 original, Modifier.Companion modifier, int changedFlags) {
        this.checked = checked;
        this.original = original;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // With no default-flags word stored, only the forced changed flags reach
        // passwordVisibilityToggleIcon as its last argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PasswordTextFieldKt.passwordVisibilityToggleIcon(this.checked, this.original, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
