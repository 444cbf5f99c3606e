/*
 * Adapts a per-index click handler to a no-argument action: each invoke boxes the stored question
 * index (for example 3), calls the handler with it, and returns Unit.
 */
package cz.welnorex.portmonka.faq;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntInvokeAction implements Function0 {
    public final Function1 $onClick;
    public final int $questionIndex;

    public IntInvokeAction(Function1 onClick, int questionIndex) {
        this.$onClick = onClick;
        this.$questionIndex = questionIndex;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(Integer.valueOf(this.$questionIndex));
        return Unit.INSTANCE;
    }
}
