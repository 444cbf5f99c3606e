/*
 * Stores an int, a Modifier and two flag words, and each invoke feeds them to SectionItem on the
 * supplied Composer; no state changes between calls.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart lambda that calls SectionItem again with the value and modifier it captured.
 */
public final class ValueComposable implements Function2 {
    public final int value;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;

    /**
     * The constructor takes the flags before the modifier, while SectionItem takes the modifier
     * right after the value.
     */
    public ValueComposable(int value, int changedFlags, int defaultFlags, Modifier modifier) {
        this.value = value;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 forces the call, and defaultFlags is forwarded unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SectionItemKt.SectionItem(this.value, this.modifier, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
