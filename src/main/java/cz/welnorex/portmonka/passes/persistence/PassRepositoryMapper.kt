package cz.welnorex.portmonka.passes.persistence

import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState

// kind selects which of the grouped mappings this function performs
class PassRepositoryMapper(
  private val repository: PassRepository,
  private val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * kinds 0 and 1 expect a v4.l and any other kind a ResponseBody.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
          val pass = p1 as v4.l
          repository.deletePasses(pass)
      }
      1 -> {
          val pass = p1 as v4.l
          // kind 1 always sets COLLAPSED, whatever the pass's current state.
          val state = PassVisibilityState.COLLAPSED
          val completable = repository.updatePassState(pass, state)
          val completionValue = pass.h().B()
          B7.a_2.l(completionValue, "completionValue is null")
          completable.toSingleDefault(completionValue)
      }
      else -> repository.searchPassBy(p1 as okhttp3.ResponseBody)
  }
}
