/*
 * Captures the arguments of one PortmonkaTextField call, among them two icon lambdas, keyboard
 * options and a visual transformation, and invoke repeats that call on the Composer it is given.
 * Two changed-flag words are stored alongside one default word, and both changed words are
 * normalized before the call.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OutlinedTextFieldComposable implements Function2 {
    public final String value;
    public final String original;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean enabled;
    public final KeyboardOptions keyboardOptions;
    public final VisualTransformation visualTransformation;
    public final Shape shape;
    public final TextFieldColors colors;
    public final int changedFlags;
    /**
     * Second changed-flag word, passed right after the first in the PortmonkaTextField call and,
     * unlike the first, never ORed with 1.
     */
    public final int changedFlags1;
    public final int defaultFlags;

    public OutlinedTextFieldComposable(String value, String original, Function1 onValueChange, Modifier modifier, Function2 leadingIcon, Function2 trailingIcon, boolean enabled, KeyboardOptions keyboardOptions, VisualTransformation visualTransformation, Shape shape, TextFieldColors colors, int changedFlags, int changedFlags1, int defaultFlags) {
        this.value = value;
        this.original = original;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.visualTransformation = visualTransformation;
        this.shape = shape;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Only the first word gets bit 0 set, since the force bit lives in the first changed word;
        // the second is normalized as it stands.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // These copies change nothing. They only fix the order in which the two words are passed:
        // flags from changedFlags first, then i from changedFlags1.
        int i = flags2;
        int flags = flags1;
        PortmonkaTextFieldKt.PortmonkaTextField(this.value, this.original, this.onValueChange, this.modifier, this.leadingIcon, this.trailingIcon, this.enabled, this.keyboardOptions, this.visualTransformation, this.shape, this.colors, composer, flags, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
