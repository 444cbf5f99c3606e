/*
 * Replays a call to the card row item composable when invoke is given a Composer. The call gets
 * the stored content, text, click callback, modifier, shape, enabled state and flag masks.
 */
package cz.welnorex.portmonka.cards.add;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;

public final class AddCardFieldsLambda implements Function2 {
    public final q content;
    public final String text;
    public final Modifier modifier;
    public final Shape shape;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    /**
     * Defaults mask from the first call, forwarded unchanged on each replay.
     */
    public final int defaults;

    public AddCardFieldsLambda(q content, String text, Function0 onClick, Modifier modifier, Shape shape, boolean enabled, int changed, int defaults) {
        this.content = content;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // Only changed is adjusted: bit 0 is set before updateChangedFlags, for example 8 becomes
        // 9, while defaults is passed through as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AddCardScreenKt.CardRowItem(this.content, this.text, this.onClick, this.modifier, this.shape, this.enabled, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
