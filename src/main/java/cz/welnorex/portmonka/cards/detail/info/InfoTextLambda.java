/*
 * Restarts the cardImages composable with the title, subtitle, click callback and modifier
 * captured at its first call, supplying the Composer received as the first invoke argument.
 */
package cz.welnorex.portmonka.cards.detail.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class InfoTextLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final Function1 $onClick;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public InfoTextLambda(String str, String str2, Function1 function1, Modifier.Companion modifier, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$onClick = function1;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lowest bit is set so Compose runs the restarted call instead of skipping it; the
        // second invoke argument is never used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onClick;
        Modifier.Companion modifier = this.$modifier;
        CardInfoScreenKt.cardImages(this.$title, this.$subtitle, function1,modifier, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
