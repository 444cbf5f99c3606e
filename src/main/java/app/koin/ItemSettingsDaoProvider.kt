package app.koin

import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDao
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the DAO of the passes' per-page states, from its database.
 */
class ItemSettingsDaoProvider(val id: Int) : (Scope, ParametersHolder) -> PassItemSettingsDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassItemSettingsDao =
        scope.get<PassItemSettingsDatabase>().passItemSettingsDao()
}
