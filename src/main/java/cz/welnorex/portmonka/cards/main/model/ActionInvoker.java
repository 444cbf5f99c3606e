/*
 * Adapts a stored zero-argument function to Kotlin's Function0: invoke runs the wrapped action
 * once and returns Unit.INSTANCE, dropping whatever the action itself returned.
 */
package cz.welnorex.portmonka.cards.main.model;

import kotlin.Unit;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionInvoker(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both branches run the action and return Unit, so kind does not change the result; a null
        // action fails here with NullPointerException.
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 action = this.action;
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
