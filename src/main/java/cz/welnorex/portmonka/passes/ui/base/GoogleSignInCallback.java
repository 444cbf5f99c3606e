package cz.welnorex.portmonka.passes.ui.base;

import kotlin.jvm.functions.Function1;

import cz.welnorex.portmonka.net.model.profile.SocialNetwork;

import kotlin.Unit;

public final class GoogleSignInCallback implements Function1 {
  public final int $type;

  public final Function1 listener;

  public GoogleSignInCallback(Function1 listener, int $type) {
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
    return Unit.INSTANCE;
  }
}
