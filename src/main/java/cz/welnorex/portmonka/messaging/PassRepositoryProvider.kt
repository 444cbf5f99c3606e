/*
 * Resolves a PassRepository from the given Koin scope on every invocation, passing the stored
 * qualifier and parameters, so it can serve as a lazy initializer.
 */
package cz.welnorex.portmonka.messaging

import cz.welnorex.portmonka.passes.persistence.PassRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PassRepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PassRepository {
    override fun invoke(): PassRepository {
        return scope.get(PassRepository::class, qualifier, parameters)
    }
}
