/*
 * Holds every argument of ChangePasswordScreen so the Compose runtime can run that screen again by
 * itself. When invoked with a Composer, it replays the stored title, value, label, flags,
 * callbacks and modifier unchanged. Only the changed mask is recomputed, and it returns Unit. The
 * second invoke argument is ignored.
 */
package cz.welnorex.portmonka.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PasswordScreenLambda implements Function2 {

    public final String title;

    public final String value;
    public final String label;
    public final boolean isPasswordVisible;
    public final boolean isValid;
    public final Function1 onPasswordChange;
    public final Function1 onConfirmPasswordChange;
    public final Function1 onToggleVisibility;
    public final Function0 onSubmit;
    public final Modifier.Companion modifier;
    /**
     * Changed-flag mask captured from the original call. It is reused, with its lowest bit set,
     * each time the screen is re-run.
     */
    public final int changed;

    public PasswordScreenLambda(String title, String value, String label, boolean isPasswordVisible, boolean isValid, Function1 onPasswordChange, Function1 onConfirmPasswordChange, Function1 onToggleVisibility, Function0 onSubmit, Modifier.Companion modifier, int changed) {
        this.title = title;
        this.value = value;
        this.label = label;
        this.isPasswordVisible = isPasswordVisible;
        this.isValid = isValid;
        this.onPasswordChange = onPasswordChange;
        this.onConfirmPasswordChange = onConfirmPasswordChange;
        this.onToggleVisibility = onToggleVisibility;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 makes the screen run again instead of being skipped; a stored mask of 6
        // becomes 7 before updateChangedFlags adjusts it. The trailing 0 passed to the screen is
        // its default mask, so no parameter falls back to a default.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onSubmit;
        Modifier.Companion companion = this.modifier;
        ChangePasswordComposableKt.ChangePasswordScreen(this.title, this.value, this.label, this.isPasswordVisible, this.isValid, this.onPasswordChange, this.onConfirmPasswordChange, this.onToggleVisibility, function0, companion, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
