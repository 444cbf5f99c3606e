/*
 * Captures a string, a checked state, a Function1 callback and a modifier, and invoke calls
 * PortmonkaSwitch again with them on the given Composer, returning Unit.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ValueFieldComposable implements Function2 {
    public final String text;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final int changedFlags;

    public ValueFieldComposable(int changedFlags, Function1 onCheckedChange, Modifier modifier, String text, boolean checked) {
        this.text = text;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // PortmonkaSwitch takes the flag word first and the string and checked state last, so this
        // argument order differs from the constructor's, which also starts with the flags.
        PortmonkaSwitchKt.PortmonkaSwitch(flags, this.onCheckedChange, composer, this.modifier, this.text, this.checked);
        return Unit.INSTANCE;
    }
}
