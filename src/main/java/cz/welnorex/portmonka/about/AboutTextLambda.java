/*
 * Replays a call to the about section composable when invoke is given a Composer. The call gets
 * the stored modifier, annotated text, five integers and the flag masks. Only changed is adjusted
 * before the call, and the defaults mask is passed on as it was stored.
 */
package cz.welnorex.portmonka.about;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;

public final class AboutTextLambda implements Function2 {
    public final AnnotatedString text;
    /**
     * These are boxed Integer fields, so each of the five can hold null and is forwarded to
     * AboutSection as it is.
     */
    public final Integer firstNumber;
    public final Integer secondNumber;
    public final Integer thirdNumber;
    public final Integer fourthNumber;
    public final Integer fifthNumber;
    public final Modifier.Companion modifier;
    public final int changed;
    /**
     * Defaults mask from the first call, forwarded unchanged so that parameters which used their
     * default then keep doing so on each replay.
     */
    public final int defaults;

    public AboutTextLambda(Modifier.Companion modifier, AnnotatedString text, Integer firstNumber, Integer secondNumber, Integer thirdNumber, Integer fourthNumber, Integer fifthNumber, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.fifthNumber = fifthNumber;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        // Bit 0 is set on changed before updateChangedFlags. For example, a changed of 6 becomes
        // 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AboutComposableKt.AboutSection(this.modifier, this.text, this.firstNumber, this.secondNumber, this.thirdNumber, this.fourthNumber, this.fifthNumber, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
