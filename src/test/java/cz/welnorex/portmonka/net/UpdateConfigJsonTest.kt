/*
 * Parses a sample update config body with a Moshi that has no added factories, then checks the
 * Android version limits and that the absent iOS section stays null.
 */
package cz.welnorex.portmonka.net

import com.squareup.moshi.Moshi
import cz.welnorex.portmonka.net.model.update.UpdateConfigResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The /apps/config.json body that the update check reads, through the app's own Moshi adapters. */
class UpdateConfigJsonTest {
    private val adapter = Moshi.Builder().build().adapter(UpdateConfigResponse::class.java)

    @Test
    fun readsBlockedVersionsAndLeavesMissingPlatformsNull() {
        // block_versions is an array of ints and contact_us a boolean. The body has no ios key.
        val config = adapter.fromJson(
            """{"versions":{"android":{"allow_since_versions":104000,"block_versions":[104100,104278],"contact_us":true}}}"""
        )!!
        val android = config.versions!!.android!!
        assertEquals(104000, android.allowSinceVersions)
        assertEquals(listOf(104100, 104278), android.blockVersions)
        assertEquals(true, android.contactUs)
        assertNull(config.versions!!.ios)
    }
}
