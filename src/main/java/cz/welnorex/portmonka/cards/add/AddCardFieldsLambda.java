package cz.welnorex.portmonka.cards.add;

import B5.a_2;
import B5.p;
import B5.q;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import n5.C_2;

/**
 * Reruns CardRowItem with the captured slot content, label, callback, modifier, shape and enabled
 * state.
 */
public final class AddCardFieldsLambda implements p {
    public final q content;
    public final String text;
    public final Modifier modifier;
    public final Shape shape;
    public final boolean enabled;
    public final a_2 onClick;
    public final int changed;
    public final int defaults;

    public AddCardFieldsLambda(q content, String text, a_2 onClick, Modifier modifier, Shape shape, boolean enabled, int changed, int defaults) {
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
        // Bit 0 forces the rerun. defaults goes through unconverted because it marks which
        // parameters took their default values.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AddCardScreenKt.CardRowItem(this.content, this.text, this.onClick, this.modifier, this.shape, this.enabled, composer, updateChangedFlags, this.defaults);
        return C_2.a;
    }
}
