/*
 * Restarts the card info note composable with the label, description, enabled flag, click callback
 * and modifier captured at its first call; invoke takes the Composer from its first argument and
 * ignores the second.
 */
package cz.welnorex.portmonka.cards.detail.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class InfoSectionLambda implements Function2 {
    public final int $$changed;
    public final String $description;
    public final boolean $enabled;
    public final String $label;
    public final Function1 $onClick;
    public final Modifier.Companion $modifier;
    public InfoSectionLambda(int i, Function1 function1, Modifier.Companion modifier, String str, String str2, boolean z) {
        this.$enabled = z;
        this.$label = str;
        this.$onClick = function1;
        this.$description = str2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String str = this.$description;
        // cardInfoNote takes the updated flags first and the Composer third rather than last, so
        // the argument positions here must follow that signature.
        CardInfoScreenKt.cardInfoNote(updateChangedFlags, this.$onClick, (Composer) obj, this.$modifier, this.$label, str, this.$enabled);
        return Unit.INSTANCE;
    }
}
