/*
 * Checks the two prompts MainActivity's start can show, using the app's own Koin and
 * StartTest.launchMain, with Koin stopped after each test. The notification tests set or read the
 * start counter in the shared preferences and read the last permission request that Robolectric
 * recorded. The review test stores a rating record eight days old and passes a fake review flow to
 * the app's listener. It then polls the DAO until the dialog is recorded as invoked and checks
 * that a second start does not ask again.
 */
package cz.welnorex.portmonka

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.SharedPreferences
import android.os.Looper
import com.google.android.play.core.review.testing.FakeReviewManager
import cz.welnorex.portmonka.StartTest.Companion.launchMain
import cz.welnorex.portmonka.data.rating.RatingDao
import cz.welnorex.portmonka.data.user.RatingEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime

/** The prompts MainActivity's start may show: notification permission (Android 13+) and the in-app rating. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartPromptsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Reads an instance from the Koin that App started.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun notificationPermissionIsAskedWhenTheStartCountIs0Or3() {
        val prefs = get<SharedPreferences>()
        // A seeded counter of 0 or 3 must trigger the request and 1 must not, and the start with 1
        // must leave the counter at 2.
        for ((count, asked) in listOf(0 to true, 1 to false, 3 to true)) {
            // commit writes synchronously, so the value is stored before launchMain reads it.
            prefs.edit().putInt("arg_app_start_count_after_last_prompt", count).commit()
            val scenario = launchMain()
            scenario.onActivity {
                // A missing request gives null, which is not equal to the list, so the check reads
                // false.
                assertEquals("count $count", asked, shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList() == listOf(POST_NOTIFICATIONS))
            }
            scenario.close()
            if (count == 1) assertEquals(2, prefs.getInt("arg_app_start_count_after_last_prompt", 0))
        }
    }

    /** S5: the first start asks, then every third start, not each (the prompt counts its start as 1). */
    @Test
    fun notificationPermissionIsAskedAtTheFirstStartThenAtEveryThird() {
        // With nothing seeded, the four starts give true, false, false, true. use closes each
        // scenario before the next launch.
        val asked = (1..4).map {
            launchMain().use { scenario ->
                var permissions: List<String>? = null
                scenario.onActivity { permissions = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList() }
                permissions == listOf(POST_NOTIFICATIONS)
            }
        }
        assertEquals(listOf(true, false, false, true), asked)
    }

    @Test
    fun aWeekAfterTheFirstRecordTheStartAsksForAReviewOnce() {
        val dao = get<RatingDao>()
        // Eight days puts the record past the one-week mark.
        runBlocking(Dispatchers.IO) { dao.insert(RatingEntity(ZonedDateTime.now().minusDays(8))) }
        var scenario = launchMain()
        scenario.onActivity {
            // Unit in invokeRating is the view model's signal that this start asks for a review.
            assertEquals(Unit, it.viewModel.invokeRating.value)
            // Play's answer to the review-flow request, handed to the app's listener as RatingMgr hands it
            val manager = FakeReviewManager(it)
            manager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(manager, it))
        }
        val end = System.currentTimeMillis() + 10_000
        // The listener's write reaches the DAO asynchronously, so this loop idles the main looper
        // for up to 10 s. A missing row or a false flag keeps it waiting.
        while (runBlocking(Dispatchers.IO) { dao.getRating()?.dialogInvoked } != true) {
            check(System.currentTimeMillis() < end) { "review not recorded" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        scenario.close()
        scenario = launchMain()
        // Once the dialog is recorded as invoked, the next start leaves invokeRating null.
        scenario.onActivity { assertNull(it.viewModel.invokeRating.value) }
    }
}
