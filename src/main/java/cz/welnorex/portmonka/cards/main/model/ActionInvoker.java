package cz.welnorex.portmonka.cards.main.model;

import n5.C_2;

public final class ActionInvoker implements B5.a_2 {
    public final int kind;
    public final B5.a_2 action;

    public ActionInvoker(B5.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Both kinds run the wrapped action the same way, so the kind does not change the result.
        switch (kind) {
            case 0:
                action.invoke();
                return C_2.a;
            default:
                B5.a_2 action = this.action;
                action.invoke();
                return C_2.a;
        }
    }
}
