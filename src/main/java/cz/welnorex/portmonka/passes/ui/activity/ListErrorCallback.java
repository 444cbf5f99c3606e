/*
 * Two-argument callback whose only effect is setProgress(false) on the captured PassesViewModel;
 * both arguments are ignored.
 */
package cz.welnorex.portmonka.passes.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListErrorCallback implements Function2 {
  public final PassesViewModel activity;

  public ListErrorCallback(PassesViewModel activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    activity.setProgress(false);
    return Unit.INSTANCE;
  }
}
