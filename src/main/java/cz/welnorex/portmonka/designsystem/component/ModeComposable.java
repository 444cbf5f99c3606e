/*
 * Serves two composables from one class. The constructor chosen fixes the case, and invoke then
 * calls either boxProgress or FaqQuestionTitle with the same three stored values. The two
 * constructors take first and the modifier in opposite orders, which is how callers pick the case.
 */
package cz.welnorex.portmonka.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cz.welnorex.portmonka.faq.FaqComposableKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModeComposable implements Function2 {
    // 0: overlay progress, otherwise: FAQ question title
    public final int caseId;
    public final Modifier.Companion modifier;
    public final int first;
    public final int second;

    /**
     * Sets case 1, so invoke calls FaqQuestionTitle with first as its first argument and second as
     * the source of the flags.
     */
    public ModeComposable(int first, Modifier.Companion modifier, int second) {
        this.caseId = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int caseId = this.caseId;
        int second = this.second;
        Modifier.Companion modifier = this.modifier;
        int first = this.first;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        switch (caseId) {
            case 0:
                // In case 0, first supplies the changed flags and second is passed on as data; the
                // default branch swaps these roles. With first=4 and second=7, the flags here
                // start from 4|1=5, but below they start from 7|1=7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(first | 1);
                OverlayProgressKt.boxProgress(flags, second, composer, modifier);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(second | 1);
                FaqComposableKt.FaqQuestionTitle(first, flags2, composer, modifier);
                return Unit.INSTANCE;
        }
    }

    public ModeComposable(Modifier.Companion modifier, int first, int second) {
        this.caseId = 0;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }
}
