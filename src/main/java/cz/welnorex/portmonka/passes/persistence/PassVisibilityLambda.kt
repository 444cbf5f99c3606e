package cz.welnorex.portmonka.passes.persistence

import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import app.pass.db.PassWithFields

/**
 * Variant 0 resolves a response pass file. Any other variant saves the pass and chains its
 * registration for updates.
 */
class PassVisibilityLambda(
    @JvmField val repository: PassRepository,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> return PassRepository.resolveResponsePassFile(repository, input as okhttp3.ResponseBody)
            else -> {
                val passWithFields = input as PassWithFields
                // Passes in this branch always get COLLAPSED, whatever state they had before.
                val passVisibilityState = PassVisibilityState.COLLAPSED
                return repository.savePass(passWithFields, passVisibilityState)
                    .andThen(repository.registerDevice(passWithFields.passEntity))
            }
        }
    }
}
