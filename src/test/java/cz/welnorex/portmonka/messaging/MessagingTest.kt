/*
 * Runs the app's messaging service and its pass update service under Robolectric against the local
 * test backend, then checks what each push changes in the local database, at the backend, in
 * notifications and in toasts. Every test starts from a reset backend, a WorkManager made for this
 * process and a signed-in user, all prepared in setUp. deliver builds the service with an intent
 * of the given action and string extras and runs one start command. awaitUntil then polls until
 * the effect shows. Backend state is read by reflection on the server object taken from the system
 * class loader.
 */
package cz.welnorex.portmonka.messaging

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.card.CardDao
import cz.welnorex.portmonka.data.card.LoyaltyDao
import cz.welnorex.portmonka.data.general.CountryDao
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.net.model.card.CreateLoyaltyCardRequest
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.PassesScreensTest
import cz.welnorex.portmonka.passes.persistence.PassRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** WorkManager as the manifest's WorkManagerInitializer starts it, made anew for this test's application in its default process. */
internal fun startWorkManager() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The shadowed process name equals the default process name given to the configuration below,
    // so WorkManager treats this process as its default one.
    ShadowApplication.setProcessName(context.packageName)
    // setDelegate replaces the instance WorkManager hands out, so each test gets one bound to its
    // own application instead of one left over from an earlier test.
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(context.packageName).build()))
}

/** Pushes and new tokens delivered to the app's FCM service, and the workers its messages enqueue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MessagingTest {

    @Before
    fun setUp() {
        // Resets the backend before signing in, so devices, cards and passes written by an earlier
        // test do not carry over.
        AccountTestSupport.backend("reset")
        // Readied before any push is delivered, since the messages under test enqueue workers.
        startWorkManager()
        // Sign-in runs on the test thread through runBlocking. A false result fails the test here
        // rather than later through a missing token.
        assertTrue(runBlocking { get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123") })
    }

    @After
    fun tearDown() = stopKoin()

    private fun deliver(action: String, vararg extras: Pair<String, String>) {
        // Each pair becomes a String extra on the intent.
        val intent = Intent(action).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        // create and then startCommand (flags 0, startId 1) run the service's onCreate and
        // onStartCommand on this thread, as the system would for one delivered intent.
        Robolectric.buildService(PortmonkaMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun backendDevice(): Map<String, Any?> {
        // The system class loader is used to reach past Robolectric's sandbox loader to the class
        // as the running backend loaded it.
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.BackendServer")
        // Reads the Kotlin object's INSTANCE field and calls getState on it by reflection.
        val state = server.getMethod("getState").invoke(server.getField("INSTANCE").get(null))
        // The backend keys its devices by the UUID this device stores locally. The read runs on
        // the IO dispatcher.
        val uuid = runBlocking(Dispatchers.IO) { get<CountryDao>().getDeviceUuid() }.toString()
        // getValue throws when the backend has no device for this UUID, so the test fails instead
        // of receiving a null.
        return (state.javaClass.getMethod("getDevices").invoke(state) as Map<String, Map<String, Any?>>).getValue(uuid)
    }

    @Test
    fun newTokenIsSentWithTheDevice() {
        // A NEW_TOKEN action with a token extra is how the messaging service is told of a new
        // token.
        deliver("com.google.firebase.messaging.NEW_TOKEN", "token" to "fcm-token-2")
        // Waits for the local flag that records the token was sent, which is set off the test
        // thread.
        awaitUntil { runBlocking(Dispatchers.IO) { get<CountryDao>().hasUpdatedToken() } }
        assertEquals("fcm-token-2", backendDevice()["fcm_key"])
    }

    @Test
    fun accountDataTransferredPushReloadsTheCards() {
        val cards = get<CardDao>()
        runBlocking(Dispatchers.IO) {
            // The card is created at the backend first. The next line then empties the local cards
            // and clears the cards hash, so the card can only come back through a reload.
            assertTrue(cards.createLoyaltyCard(CreateLoyaltyCardRequest("Klub", "8591234567890", "8591234567890", "ean13", true, loyaltyProgramId = 11)).isSuccess())
            get<LoyaltyDao>().run { deleteAllCards(); updateCardsHash(null) }
        }

        // account_data_transferred is the message type expected to trigger that reload.
        deliver("com.google.firebase.MESSAGING_EVENT", "type" to "account_data_transferred")

        // The toast marks the end of the reload, so the cards are read only after it.
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Your cards have been updated" }
        // single() also shows that the reload did not duplicate the card.
        assertEquals("8591234567890", runBlocking(Dispatchers.IO) { cards.observeAllCards().first() }.single().loyaltyCard.number)
    }

    @Test
    fun promoPushIsShownAndOpensItsLink() {
        // The body carries HTML tags, and the notification text is expected with the tags dropped,
        // as "Sleva 20 %".
        deliver("com.google.firebase.MESSAGING_EVENT", "type" to "update_promo_activated", "title" to "Nová akce",
            "body" to "<b>Sleva</b> 20 %", "url_schema" to "portmonka2://home/promotion/5")

        val notification = awaitNotification()
        assertEquals("Nová akce", shadowOf(notification).contentTitle.toString())
        assertEquals("Sleva 20 %", shadowOf(notification).contentText.toString())
        // The notification's tap intent carries url_schema as its data URI.
        assertEquals("portmonka2://home/promotion/5", shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    private fun awaitNotification(): android.app.Notification {
        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        awaitUntil { manager.allNotifications.isNotEmpty() }
        // single() fails if the push posted more than one notification.
        return manager.allNotifications.single()
    }

    @Test
    fun passUpdatePushUpdatesThePassAndItsNotificationOpensIt() {
        val passes = get<PassRepository>()
        val link = "http://localhost:18765/issuer/passes/pass.cz.divadlo/D-1.pkpass"
        // Imports the pass from the backend's issuer endpoint and registers this device for it, so
        // the backend holds a registration to push to.
        val id = runBlocking(Dispatchers.IO) {
            passes.importPass(URL(link).openStream()).blockingGet().also {
                passes.registerDevice(passes.observePass(it).blockingFirst().passEntity).blockingAwait()
            }
        }
        // Changes the seat field of that issued pass to 14 at the backend, so the update has a new
        // version to fetch.
        AccountTestSupport.backend("changeIssuedPass", "pass.cz.divadlo", "D-1", "seat", "14")

        // The push names only the pass type. The stored pass is updated from it and a notification
        // is still expected, even though silent is true.
        deliver("com.google.firebase.MESSAGING_EVENT", "type" to "update_pkpass", "pkpass_type" to "pass.cz.divadlo", "silent" to "true")

        val notification = awaitNotification()
        assertEquals("Vaše místo je nyní 14", shadowOf(notification).contentText.toString())
        assertEquals("portmonka2://home/pass/$id", shadowOf(notification.contentIntent).savedIntent.dataString)
        // The first primary field is the seat, which now reads 14 in the stored pass.
        assertEquals("14", passes.getPassItem(id).blockingGet().getPrimaryField(0).value)
        // The pass is replaced in place: the list still holds only the one id.
        assertEquals(listOf(id), passes.getPassListFromSettings(Page.ALL).blockingFirst().map { it.id })

        // Opens the app with the notification's intent, as a tap would, and waits for the pass's
        // front.
        val front = PassesScreensTest.passes(shadowOf(notification.contentIntent).savedIntent)
        awaitUntil { front.title == "Divadlo Brno" }
    }

    @Test
    fun passUpdateServiceUpdatesThePassAndNotifies() {
        val passes = get<PassRepository>()
        val id = runBlocking(Dispatchers.IO) {
            passes.importPass(URL("http://localhost:18765/issuer/passes/pass.cz.divadlo/D-1.pkpass").openStream()).blockingGet().also {
                passes.registerDevice(passes.observePass(it).blockingFirst().passEntity).blockingAwait()
            }
        }
        AccountTestSupport.backend("changeIssuedPass", "pass.cz.divadlo", "D-1", "seat", "14")

        // The service is given the pass type identifier under EXTRA_PASS_ID, not the local pass
        // id.
        val intent = Intent().putExtra(PassUpdateService.EXTRA_PASS_ID, "pass.cz.divadlo")
        Robolectric.buildService(PassUpdateService::class.java, intent).create().startCommand(0, 1)

        // The service's own progress notification shows while it works.
        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        // Matched among all posted notifications, since the service's progress notification may
        // still be there.
        awaitUntil { manager.allNotifications.any { shadowOf(it).contentText.toString() == "Vaše místo je nyní 14" } }
        assertEquals("14", passes.getPassItem(id).blockingGet().getPrimaryField(0).value)
    }
}
