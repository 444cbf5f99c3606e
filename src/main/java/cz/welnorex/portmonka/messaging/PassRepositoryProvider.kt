package cz.welnorex.portmonka.messaging

import cz.welnorex.portmonka.passes.persistence.PassRepository

/**
 * Lazy initializer resolving PassRepository from scope with the given qualifier and parameters.
 */
internal class PassRepositoryProvider(
    private val scope: dj.a_2,
    private val qualifier: cj.a_2?,
    private val parameters: (() -> Nothing)?
) : () -> PassRepository {
    override fun invoke(): PassRepository {
        return scope.b(PassRepository::class, qualifier, parameters)
    }
}
