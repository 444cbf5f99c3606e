/*
 * Restarts ProfileScreenKt.Address with three captured strings (title, subtitle and value), each
 * paired with its own one-argument change callback, plus a modifier. invoke ignores the integer
 * supplied by Compose and rebuilds the changed flags with the force bit set. It then forwards the
 * strings, the callbacks and the modifier in constructor order, followed by the Composer, the
 * flags and a final 0.
 */
package cz.welnorex.portmonka.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $value;
    /**
     * Each change callback is forwarded beside its matching string. Because all three strings and
     * all three callbacks share a type, swapping two of them in the call would still compile but
     * wire the wrong field.
     */
    public final Function1 $onTitleChange;
    public final Function1 $onSubtitleChange;
    public final Function1 $onValueChange;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public ProfileFieldLambda(final String title, final String subtitle, final String value, final Function1 onTitleChange, final Function1 onSubtitleChange, final Function1 onValueChange, final Modifier.Companion modifier, final int i) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$value = value;
        this.$onTitleChange = onTitleChange;
        this.$onSubtitleChange = onSubtitleChange;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The force bit makes Address recompose on restart even when none of the captured values
        // changed.
        final int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final String $title = this.$title;
        final String $subtitle = this.$subtitle;
        final String $value = this.$value;
        final Function1 $onTitleChange = this.$onTitleChange;
        final Function1 $onSubtitleChange = this.$onSubtitleChange;
        final Function1 $onValueChange = this.$onValueChange;
        final Modifier.Companion $modifier = this.$modifier;
        ProfileScreenKt.Address($title, $subtitle, $value, $onTitleChange, $onSubtitleChange, $onValueChange, $modifier, composer, $$changed, 0);
        return Unit.INSTANCE;
    }
}
