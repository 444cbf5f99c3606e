package cz.welnorex.portmonka.passes.persistence

// kind selects which of the grouped mappings this function performs
class PassRepositoryListFunction(
  private val repository: PassRepository,
  private val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * kind 0 expects a Pair and any other kind a List. Any other argument type throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> repository.passesEntities(p1 as Pair<*, *>)
      else -> {
          val list = p1 as List<*>
          io.reactivex.Completable.defer(PassListAction(list, repository))
      }
  }
}
