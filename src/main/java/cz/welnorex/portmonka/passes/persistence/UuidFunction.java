/*
 * Binds a repository and pass to one of two registration calls, leaving the UUID to arrive as the
 * function argument.
 */
package cz.welnorex.portmonka.passes.persistence;

import kotlin.jvm.functions.Function1;

import app.pass.db.PassEntity;

import java.util.UUID;

public final class UuidFunction implements Function1 {
  public final int $type;

  public final PassRepository repository;

  public final PassEntity pass;

  public UuidFunction(PassRepository repository, PassEntity pass, int $type) {
    this.$type = $type;
    this.repository = repository;
    this.pass = pass;
  }

  @Override
  public final Object invoke(Object p1) {
    // $type selects which registration call receives the UUID.
    switch ($type) {
      // Type 0 calls registerPushToken; any other value calls registerPassDevice. The argument is
      // cast to UUID, and the result is returned unchanged.
      case 0:
        return PassRepository.registerPushToken(repository, pass, (UUID) p1);
      default:
        return PassRepository.registerPassDevice(repository, pass, (UUID) p1);
    }
  }
}
