/*
 * Adapts buildPassItems into a two-argument function: both arguments are cast to raw List and
 * passed, in order, with the captured repository.
 */
package cz.welnorex.portmonka.passes.persistence;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListMergeFunction implements Function2 {
  public final PassRepository repository;

  public ListMergeFunction(PassRepository repository) {
    this.repository = repository;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return PassRepository.buildPassItems(repository, (List) p1, (List) p2);
  }
}
