/*
 * Downloads the account's base HTML template and saves it in the database. sync tracks progress in
 * syncState: calls while a sync runs or after one succeeded do nothing, and a failed sync lets the
 * next call retry.
 */
package app.belvera

import app.network.ApiSettings
import app.network.HttpMethod
import app.network.LoadStatus
import app.network.Result
import app.story.BaseTemplateEntity
import com.calbedex.android_sdk.db.StorifymeDatabase
import org.json.JSONObject
import sdk.SdkSession

internal class TemplateSyncer(private val database: StorifymeDatabase) {
    private val api by lazy { ApiSettings.instance }

    private var syncState: SyncState = SyncState.IDLE

    suspend fun sync() {
        if (syncState !in setOf(SyncState.SYNCING, SyncState.SUCCESS)) {
            syncState = SyncState.SYNCING
            val apiSettings = api
            val result: Result<String> = try {
                val path = "stories/" + SdkSession.getInstance().accountId + "/base-template/mobile"
                Result.Success(apiSettings.requests.request(HttpMethod.GET, path))
            } catch (e: Exception) {
                Result.Failure(e)
            }
            val status = result.status
            // The state turns SUCCESS before the body is read, so a body without an html key is
            // not requested again and saves nothing. The template is always saved under id 1.
            if (status == LoadStatus.SUCCESS) {
                syncState = SyncState.SUCCESS
                result.value?.let {
                    val jsonObject = JSONObject(it)
                    (if (jsonObject.has("html")) jsonObject.getString("html") else null)?.let { html ->
                        database.htmlTemplateDao().saveTemplate(BaseTemplateEntity(1L, html))
                    }
                }
            } else if (status == LoadStatus.FAILED) {
                syncState = SyncState.FAILED
            }
        }
    }
}
