/*
 * A Koin definition that ignores its scope and parameters and builds a new PassPersistenceHelper
 * each time it is invoked.
 */
package app.providers

import cz.welnorex.portmonka.passes.persistence.PassPersistenceHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the (stateless) pass persistence helper.
 */
class PassPersistenceHelperProvider(val id: Int) : (Scope, ParametersHolder) -> PassPersistenceHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassPersistenceHelper = PassPersistenceHelper()
}
