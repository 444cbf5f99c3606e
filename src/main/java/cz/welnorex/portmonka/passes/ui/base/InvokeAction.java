/*
 * Adapts a Kotlin Function0 to an RxJava Action; run calls it and discards whatever it returns.
 */
package cz.welnorex.portmonka.passes.ui.base;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;


public final class InvokeAction implements Action {
  public final Function0 action;

  public InvokeAction(Function0 action) {
    this.action = action;
  }

  @Override
  public final void run() {
    action.invoke();
  }
}
