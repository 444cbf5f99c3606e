/*
 * Builds an exception report for a story and sends it to an events endpoint in the background.
 * logException gathers story, session, device, locale and stack details into a JSON body. It
 * chooses a base URL and an environment label from the session's environment, then packs the body
 * and a few fixed fields into the query string. The src and env fields hold state between calls,
 * because they change only when a session environment is present.
 */
package app.barcode

import android.net.Uri
import android.os.Build
import app.calbedex.model.StoryWithSeen
import app.ui.StackTraces
import logging.SendLogRequest
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.Environment
import sdk.SdkSession

/**
 * Reports exceptions of the stories SDK to the story events endpoint. (The ZXing HybridBinarizer
 * code that R8 merged into this class is served by zxing core.)
 */
internal class LazyBitMatrix{
    /**
     * Base URL for reports. logException overwrites it whenever the session has an environment;
     * otherwise it keeps the value from the last call, or this default.
     */
    var src: String = "https://events.storifyme.com/"

    // Last environment name sent with an exception report
    private var env: String = ""

    /**
     * Never throws for a missing story or session, which fall back to 0, empty strings or the
     * previous host. It returns as soon as the send is launched, before any network work finishes.
     */
    fun logException(logMessage: String, e: Exception?, storyData: StoryWithSeen?) {
        // A null storyData or story gives id 0 and an empty url.
        val storyId: Long = storyData?.story?.id ?: 0
        val url = storyData?.story?.url ?: ""
        val metadata = JSONObject()

        // With no session instance, accountId stays empty and environment stays null, so both
        // selection blocks below are skipped.
        val sdkKey = SdkSession.instance
        var accountId = ""
        var environment: Environment? = null

        if (sdkKey != null) {
            accountId = sdkKey.getAccountId()
            environment = sdkKey.environment
        }

        val deviceModel = Build.MODEL
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val deviceName = Build.DEVICE
        val androidVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT

        // A new formatter is made on each call and set to UTC, so the literal 'Z' suffix matches
        // the actual zone; the output includes milliseconds.
        val oTime: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        oTime.timeZone = TimeZone.getTimeZone("UTC")
        val timestamp = oTime.format(Date())


        // trimIndent removes the shared leading spaces, so each label starts its own line.
        val userAgent = """
        Device Model: $deviceModel
        Brand: $brand
        Manufacturer: $manufacturer
        Device Name: $deviceName
        Android Version: $androidVersion
        SDK Version: $sdkVersion
    """.trimIndent()
        val locale = Locale.getDefault()
        // Gives tags such as "en-US"; a locale with no country gives "en-".
        val language = "${locale.language}-${locale.country}"
        val stackTrace = StackTraces.stackString(e)

        val appVersion = "2.4.18"
        metadata.put("appVersion", appVersion)
        val bodyJson = JSONObject()
        // The type is the same for every report, whatever the exception. Note that isMobile is the
        // string "true", not a JSON boolean.
        bodyJson.put("type", "unhandledrejection")
        bodyJson.put("timestamp", timestamp)
        bodyJson.put("message", logMessage)
        bodyJson.put("stack", stackTrace)
        bodyJson.put("userAgent", userAgent)
        bodyJson.put("platform", "Android")
        bodyJson.put("language", language)
        bodyJson.put("url", url)
        bodyJson.put("isMobile", "true")
        bodyJson.put("metadata", metadata)
        bodyJson.put("account_id", accountId)
        val sId = storyId.toString()

        if (environment != null) {
            // Environments are compared by name. Anything other than US or DEV uses the default
            // host.
            if (environment.name == Environment.US.name) {
                src ="https://events.us.storifyme.com/"
            } else if (environment.name == Environment.DEV.name){
                src = "https://events.dev.storifyme.com/"
            } else {
                src ="https://events.storifyme.com/"
            }
        }

        if (environment != null) {
            // EU maps to "prod", and any other environment that is not US or DEV maps to "local",
            // even though it is sent to the default host.
            env = if (environment.name == Environment.US.name) {
                "prodUS"
            } else if (environment.name == Environment.DEV.name){
                "dev"
            } else if (environment.name == Environment.EU.name) {
                "prod"
            } else {
                "local"
            }
        }
        var story_id = 0
        // The Long id is turned into a string and parsed as an Int. Values outside the Int range
        // throw and leave story_id at 0, as do negative values; for example, 3000000000 gives 0.
        if(sId.isNotEmpty()){
            try{
                val parsed = sId.toInt()
                if (parsed >= 0) {
                    story_id = parsed
                }
            }catch(e: NumberFormatException){
            }
        }
        // appendQueryParameter encodes each value, so the whole JSON body travels URL-encoded in
        // "data". The account_id parameter here is a fixed literal, separate from the body's
        // account_id.
        val finalUrl = Uri.parse(src).buildUpon().apply{
            listOf(
                Pair("account_id","_storifyme_logger"),
                Pair("story_id",story_id.toString()),
                Pair("env",env),
                Pair("action","exception_log"),
                Pair("name","exception"),
                Pair("data",bodyJson.toString())
            ).forEach{ (key,value) ->
                appendQueryParameter(key,value)
            }
        }.build().toString()
        val context = Dispatchers.IO
        // A new IO scope is created on each call, and nothing keeps or cancels it, so the send
        // runs fire-and-forget.
        val customScope = CoroutineScope(context)
        customScope.launch(block = SendLogRequest(finalUrl, this, null))
    }
}
