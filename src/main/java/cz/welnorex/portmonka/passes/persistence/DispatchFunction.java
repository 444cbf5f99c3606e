/*
 * Turns one of two PassRepository calls into a one-argument function whose expected argument type
 * depends on $type.
 */
package cz.welnorex.portmonka.passes.persistence;

import kotlin.jvm.functions.Function1;

import app.pass.db.PassEntity;

import java.io.File;

public final class DispatchFunction implements Function1 {
  public final int $type;

  public final PassRepository repository;

  public DispatchFunction(PassRepository repository, int $type) {
    this.$type = $type;
    this.repository = repository;
  }

  @Override
  public final Object invoke(Object p1) {
    // $type selects which repository call this function performs.
    switch ($type) {
      // Type 0 expects a File for saveFileAsyncAlt; any other value expects a PassEntity for
      // downloadPassUpdate. A mismatched argument throws ClassCastException.
      case 0:
        return PassRepository.saveFileAsyncAlt(repository, (File) p1);
      default:
        return PassRepository.downloadPassUpdate(repository, (PassEntity) p1);
    }
  }
}
