/*
 * Acts as an RxJava mapping function picked by kind. Kind 0 loads the passes of one type id and
 * chains a further step on the result. Kind 1 extracts a pass from a zip file. Any other kind
 * stores a pass's entities and then emits the input again.
 */
package cz.welnorex.portmonka.passes.persistence

import java.io.File
import java.util.concurrent.Callable

// kind selects which of the grouped mappings this function performs
class PassRepositoryFunction(
  private val repository: PassRepository,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
          val passTypeId = p1 as String
          // The Callable defers the load until subscription, so it runs on whatever scheduler the
          // subscriber uses, not when invoke is called.
          val callable = Callable { repository.loadPassesByTypeId(passTypeId) }
          val fromCallable = io.reactivex.Single.fromCallable(callable)
          val mapper = D7.a_2(W6.d_2(6, repository, passTypeId), 8)
          fromCallable.flatMap(mapper)
      }
      1 -> {
          val it = p1 as File
          repository.extractPassFromZip(it)
      }
      else -> {
          val it = p1 as v4.l
          val pass = it.h()
          val passEntities = repository.passEntities(pass)
          passEntities.andThen(io.reactivex.Maybe.just(it))
      }
  }
}
