/*
 * Captures the arguments of one PortmonkaOutlinedTextField call, with a ComposableLambda label
 * instead of icons and no enabled flag, and invoke repeats the call on the Composer it receives,
 * returning Unit. Two changed-flag words and one default word travel with it, matching the three
 * int parameters at the end of the call.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextFieldWithLabelComposable implements Function2 {
    public final String value;
    public final String original;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final ComposableLambda label;
    public final KeyboardOptions keyboardOptions;
    public final VisualTransformation visualTransformation;
    public final Shape shape;
    public final TextFieldColors colors;
    public final int changedFlags;
    /**
     * Second changed-flag word. It is normalized but, unlike changedFlags, never has bit 0 set.
     */
    public final int changedFlags1;
    public final int defaultFlags;

    public TextFieldWithLabelComposable(String value, String original, Function1 onValueChange, Modifier modifier, ComposableLambda label, KeyboardOptions keyboardOptions, VisualTransformation visualTransformation, Shape shape, TextFieldColors colors, int changedFlags, int changedFlags1, int defaultFlags) {
        this.value = value;
        this.original = original;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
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
        // The Integer handed to invoke is unboxed and dropped, so both words come from
        // construction, and only the first receives the forcing bit.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // These are local copies only. flags is passed before i, so changedFlags comes before
        // changedFlags1 in the call, followed by defaultFlags.
        int i = flags2;
        int flags = flags1;
        PortmonkaTextFieldKt.PortmonkaOutlinedTextField(this.value, this.original, this.onValueChange, this.modifier, this.label, this.keyboardOptions, this.visualTransformation, this.shape, this.colors, composer, flags, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
