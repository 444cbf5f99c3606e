package app.koin

import android.content.SharedPreferences
import cz.welnorex.portmonka.passes.persistence.PermissionRationalePrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the location permission rationale's preferences, on the app's preferences.
 */
class RationalePrefsProvider(val id: Int) : (Scope, ParametersHolder) -> PermissionRationalePrefs {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionRationalePrefs =
        PermissionRationalePrefs(scope.get<SharedPreferences>())
}
