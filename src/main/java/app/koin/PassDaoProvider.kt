package app.koin

import cz.welnorex.portmonka.passes.persistence.PassDao
import cz.welnorex.portmonka.passes.persistence.PassDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the pass DAO, from the pass database.
 */
class PassDaoProvider(val id: Int) : (Scope, ParametersHolder) -> PassDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassDao = scope.get<PassDatabase>().passDao()
}
