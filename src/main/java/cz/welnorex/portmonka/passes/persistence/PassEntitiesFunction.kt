/*
 * Acts as an RxJava mapping function whose behaviour is picked by kind. Kind 0 takes a list of
 * sections and chains several mapping steps over it. Any other kind stores a pass's entities and
 * then emits the input again as a Maybe.
 */
package cz.welnorex.portmonka.passes.persistence

// kind selects which of the grouped mappings this function performs
class PassEntitiesFunction(
  private val repository: PassRepository,
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
        val sections = p1 as List<*>
        val pass = (sections.first() as v4.l).h()
        // A null value becomes an empty string, so the search step below always gets a non-null
        // keys argument.
        val keys = pass.p() ?: ""
        val just = io.reactivex.Single.just(sections)
        val mapped = just.flattenAsObservable(androidx.compose.ui.graphics.colorspace.j(androidx.navigation.j(6)))
        val withPasses = b5.j(mapped, androidx.compose.ui.graphics.colorspace.k(PassRepositoryFileFunction(repository, 0), 4))
        val withSearch = b5.j(withPasses, A0.y_2(cz.welnorex.portmonka.cards.search.SearchFunction(5, keys, repository), 6))
        B7.a_2.s(16, "capacityHint")
        b5.v_2(withSearch)
      }
      else -> {
          val it = p1 as v4.l
          val pass = it.h()
          val passEntities = repository.passEntities(pass)
          // andThen subscribes to the Maybe only after the Completable completes, so the input is
          // emitted only once the entities are stored. An error ends the stream with no emission.
          passEntities.andThen(io.reactivex.Maybe.just(it))
      }
  }
}
