/*
 * Replays ContactsUpdater.update with a captured Context, string array, title, subtitle and
 * formatting function each time it is invoked with a Composer. The constructor stores the array
 * reference, so later changes to that array show up in later replays.
 */
package cz.welnorex.portmonka.extensions;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextStringsLambda implements Function2 {
    public final String[] $strings;
    public final int $$changed;
    public final int $$default;
    public final Context $context;
    public final Function2 $fmt;
    public final String $subtitle;
    public final String $title;

    public ContextStringsLambda(Context context, String[] strings, String title, String subtitle, Function2 fmt, int changed, int defaults) {
        this.$context = context;
        this.$strings = strings;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$fmt = fmt;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second invoke argument must be a non-null Integer because it is unboxed first, but
        // its value is ignored in favour of the stored masks.
        ContactsUpdater.update(this.$context, this.$strings, this.$title, this.$subtitle, this.$fmt, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
