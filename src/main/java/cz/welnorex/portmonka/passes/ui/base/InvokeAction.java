package cz.welnorex.portmonka.passes.ui.base;

import S4.a_2;

public final class InvokeAction implements a_2 {
  public final B5.a_2 action;

  public InvokeAction(B5.a_2 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    // Any value returned by invoke is discarded, since run returns nothing.
    action.invoke();
  }
}
