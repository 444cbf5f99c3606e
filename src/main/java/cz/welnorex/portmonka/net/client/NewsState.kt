package cz.welnorex.portmonka.net.client

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsState {
    /**
     * Tells the backend that the current user's news item reached [state], such as
     * [NEWS_STATE_OPENED].
     */
    @POST("/api/user/news/{newsId}/state")
    suspend fun changeNewsState(
        @Path("newsId") newsId: Long,
        @Query("state") state: String
    ): Response<Unit>

    companion object {
        /**
         * A compile-time constant, so its value is inlined at every use.
         */
        const val NEWS_STATE_OPENED = "opened"
    }
}
