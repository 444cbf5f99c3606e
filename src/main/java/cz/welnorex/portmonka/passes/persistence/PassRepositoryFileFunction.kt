/*
 * Acts as an RxJava mapping function picked by kind. Kind 0 deletes a pass's data and emits a
 * fallback value when the deletion finishes empty. Any other kind extracts a pass from a pkpass
 * file.
 */
package cz.welnorex.portmonka.passes.persistence

import java.io.File

// kind selects which of the grouped mappings this function performs
class PassRepositoryFileFunction(
  private val repository: PassRepository,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
          val pass = p1 as v4.l
          val deletion = repository.deletePasses(pass)
          val fallback = io.reactivex.Single.just(x4.c_2())
          deletion.switchIfEmpty(fallback)
      }
      else -> repository.extractPassFromPkPass(p1 as File)
  }
}
