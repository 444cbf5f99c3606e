/*
 * RxJava Action that changes the visibility of a captured pass through the repository, taking no
 * input and producing no result.
 */
package cz.welnorex.portmonka.passes.persistence;

import io.reactivex.functions.Action;

import app.pass.db.PassEntity;

public final class VoidAction implements Action {
  public final int $type;

  public final PassRepository repository;

  public final PassEntity pass;

  public VoidAction(PassRepository repository, PassEntity pass, int $type) {
    this.$type = $type;
    this.repository = repository;
    this.pass = pass;
  }

  @Override
  public final void run() {
    // $type selects whether the pass is shown or hidden.
    switch ($type) {
      // Type 0 shows the pass; any nonzero value, not only 1, hides it.
      case 0:
        PassRepository.showPass(repository, pass);
        break;
      default:
        PassRepository.hidePass(repository, pass);
        break;
    }
  }
}
