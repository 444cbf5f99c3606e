package cz.welnorex.portmonka.net

import E8.I_2
import cz.welnorex.portmonka.net.client.UpdateConfigApi

class ApiClientDefinition: Function2<q8.a_2, m8.a_2, UpdateConfigApi> {

    override fun invoke(scope: q8.a_2, parameters: m8.a_2): UpdateConfigApi {
        // Resolves I_2 with no qualifier and no parameters; the passed parameters are not used.
        val applicationScopeDefinition = scope.a<I_2>(I_2::class, null, null)
        // The UpdateConfigApi returned is whatever I_2.b builds for that interface.
        return applicationScopeDefinition.b(UpdateConfigApi::class.java)
    }
}
