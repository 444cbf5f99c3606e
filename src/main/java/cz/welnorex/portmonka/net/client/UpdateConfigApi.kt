/*
 * Declares a single parameterless GET of a JSON configuration file at a fixed root path.
 */
package cz.welnorex.portmonka.net.client

import cz.welnorex.portmonka.net.model.update.UpdateConfigResponse
import retrofit2.Response
import retrofit2.http.GET

interface UpdateConfigApi {
    @GET("/apps/config.json")
    suspend fun getUpdateConfig(): Response<UpdateConfigResponse>
}
