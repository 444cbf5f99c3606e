package cz.welnorex.portmonka.net

import cz.welnorex.portmonka.net.client.UpdateConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class ApiClientDefinition: Function2<Scope, ParametersHolder, UpdateConfigApi> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateConfigApi {
        // Resolves Retrofit with no qualifier and no parameters; the passed parameters are not used.
        val applicationScopeDefinition = scope.get<Retrofit>(Retrofit::class, null, null)
        // The UpdateConfigApi returned is whatever Retrofit builds for that interface.
        return applicationScopeDefinition.create(UpdateConfigApi::class.java)
    }
}
