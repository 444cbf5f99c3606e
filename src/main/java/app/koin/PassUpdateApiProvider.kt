package app.koin

import cz.welnorex.portmonka.passes.model.api.PassUpdateApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds the API of the pass issuers' web services. It has a client of its own, without the
 * backend's token, because those calls send the pass's own Authorization header.
 */
class PassUpdateApiProvider(val id: Int) : (Scope, ParametersHolder) -> PassUpdateApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassUpdateApi =
        scope.get<Retrofit.Builder>()
            .client(scope.get<OkHttpClient.Builder>().build())
            .build()
            .create(PassUpdateApi::class.java)
}
