package cz.welnorex.portmonka.passes.ui.activity;

import B5.p;

import n5.C_2;

public final class StringErrorCallback implements p {
  public final PassesViewModel activity;

  public StringErrorCallback(PassesViewModel activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Both arguments are ignored. The only effect is turning the progress display off.
    activity.setProgressVisible(false);
    return C_2.a;
  }
}
