package app.koin

import cz.welnorex.portmonka.passes.model.api.PassApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the backend's pass API on the main Retrofit, so its calls carry the user's token.
 */
class PassApiProvider(val id: Int) : (Scope, ParametersHolder) -> PassApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassApi =
        scope.get<Retrofit>().create(PassApi::class.java)
}
