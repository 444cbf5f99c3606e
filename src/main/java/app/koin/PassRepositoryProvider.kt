package app.koin

import cz.welnorex.portmonka.passes.persistence.PassModelMapper
import cz.welnorex.portmonka.passes.persistence.PassRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the passes repository: the pass DAOs, both pass APIs, the pass store, the
 * user repository, the device row's DAO and the passes configuration from the scope.
 */
class PassRepositoryProvider(val id: Int) : (Scope, ParametersHolder) -> PassRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassRepository = PassRepository(
        passDao = scope.get(),
        passItemSettingsDao = scope.get(),
        passApi = scope.get(),
        passProviderApi = scope.get(),
        filesManager = scope.get(),
        userRepository = scope.get(),
        generalDao = scope.get(),
        passesConfiguration = scope.get(),
        itemConverter = PassModelMapper(scope.androidContext()),
        passFieldsDiffer = scope.get(),
    )
}
