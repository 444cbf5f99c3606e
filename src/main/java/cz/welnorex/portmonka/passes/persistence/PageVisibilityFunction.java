/*
 * Captures a page, pass id and visibility state so that insertDefaultSettings can run later, once
 * one more Integer arrives as the function argument.
 */
package cz.welnorex.portmonka.passes.persistence;

import kotlin.jvm.functions.Function1;

import cz.welnorex.portmonka.passes.model.enums.Page;
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState;

public final class PageVisibilityFunction implements Function1 {
  public final PassRepository repository;

  public final Page page;

  public final String passId;

  public final PassVisibilityState visibilityState;

  public PageVisibilityFunction(PassRepository repository, Page page, String passId,
      PassVisibilityState visibilityState) {
    this.repository = repository;
    this.page = page;
    this.passId = passId;
    this.visibilityState = visibilityState;
  }

  @Override
  public final Object invoke(Object p1) {
    // The argument must be an Integer or null; any other type throws ClassCastException before the
    // repository is reached, and the repository's result is returned unchanged.
    return PassRepository.insertDefaultSettings(repository, page, passId, visibilityState, (Integer) p1);
  }
}
