package cz.welnorex.portmonka.passes.ui.base;

import B5.l;

import cz.welnorex.portmonka.net.model.profile.SocialNetwork;

import n5.C_2;

public final class GoogleSignInCallback implements l {
  public final int $type;

  public final l listener;

  public GoogleSignInCallback(l listener, int $type) {
    this.$type = $type;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object p1) {
    // Type 0 forwards the argument as is; otherwise the listener gets Google as the network.
    switch ($type) {
      case 0:
        listener.invoke(p1);
        break;
      // In this branch p1 is ignored entirely.
      default:
        listener.invoke(SocialNetwork.GOOGLE);
        break;
    }
    // Whatever the listener returns is discarded.
    return C_2.a;
  }
}
