/*
 * Same shape as SaveErrorHandler, but it calls deletePassFile for the captured pass; both
 * arguments are ignored and Kotlin Unit is returned.
 */
package cz.welnorex.portmonka.passes.persistence;

import app.pass.db.PassEntity;

import kotlin.jvm.functions.Function2;

public final class SaveFailureHandler implements Function2 {
  public final PassRepository repository;

  public final PassEntity pass;

  public SaveFailureHandler(PassRepository repository, PassEntity pass) {
    this.repository = repository;
    this.pass = pass;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    PassRepository.deletePassFile(repository, pass);
    return kotlin.Unit.INSTANCE;
  }
}
