package app.koin

import android.content.Context
import cz.welnorex.portmonka.passes.persistence.PassStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the pass files' store (under the app's files and cache folders).
 */
class PassStoreProvider(val id: Int) : (Scope, ParametersHolder) -> PassStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassStore = PassStore(scope.get<Context>())
}
