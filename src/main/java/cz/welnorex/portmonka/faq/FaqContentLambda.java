/*
 * Replays FaqQuestionAndAnswer for one FAQ entry, carrying its index, the list size, whether the
 * answer is expanded, the currently expanded index and the click handler. All fields are final, so
 * every replay uses the state captured at construction, not any newer state.
 */
package cz.welnorex.portmonka.faq;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FaqContentLambda implements Function2 {
    public final int $$changed;
    public final int $expandedIndex;
    public final boolean $answerExpanded;
    public final Function1 $onClick;
    public final Modifier.Companion $questionAndAnswerModifier;
    public final int $questionIndex;
    public final int $size;

    public FaqContentLambda(int questionIndex, int size, boolean answerExpanded, int expandedIndex, Function1 onClick, Modifier.Companion questionAndAnswerModifier, int changed) {
        this.$questionIndex = questionIndex;
        this.$size = size;
        this.$answerExpanded = answerExpanded;
        this.$expandedIndex = expandedIndex;
        this.$onClick = onClick;
        this.$questionAndAnswerModifier = questionAndAnswerModifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The last argument is a literal 0 rather than a stored defaults mask, and the changed
        // mask has its lowest bit set before updateChangedFlags; for example, a stored changed of
        // 6 becomes 7 here.
        FaqComposableKt.FaqQuestionAndAnswer(this.$questionIndex, this.$size, this.$answerExpanded, this.$expandedIndex, this.$onClick, this.$questionAndAnswerModifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
