package cz.welnorex.portmonka.passes.persistence

import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import app.pass.db.PassWithFields

/**
 * Variant 0 resolves a response pass file. Any other variant builds the pass state and chains
 * deletion of the pass files.
 */
class PassVisibilityLambda(
    @JvmField val repository: PassRepository,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> return PassRepository.resolveResponsePassFile(repository, input as C7.I_2)
            else -> {
                val passWithFields = input as PassWithFields
                // Passes in this branch always get COLLAPSED, whatever state they had before.
                val passVisibilityState = PassVisibilityState.COLLAPSED
                return repository.buildPassState(passWithFields, passVisibilityState)
                    .d(repository.deletePassFiles(passWithFields.passEntity))
            }
        }
    }
}
