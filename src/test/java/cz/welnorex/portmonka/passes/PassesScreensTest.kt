/*
 * Drives the passes screens through MainActivity as a signed-in user reaches them: a .pkpass file
 * opened from another app, a wallet link, or a link naming a pass to download. passes() launches
 * MainActivity with the intent, takes the PassesActivity intent it starts and builds that activity
 * directly, because Robolectric records started activities instead of starting them. Each test
 * then polls with awaitUntil for the screen, for the local pass store read through PassRepository,
 * or for the backend's state read by reflection. It works menus, dialogs and buttons as a tap
 * would.
 */
package cz.welnorex.portmonka.passes

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.account.AccountTestSupport.get
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.messaging.startWorkManager
import cz.welnorex.portmonka.passes.model.enums.ActionType
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.UserCustomType
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.persistence.pkpass
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogFragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowDialog

/**
 * The passes screens from the app's start, as a signed-in user reaches them: a .pkpass file opened
 * from another app, or a wallet link (MainActivity hands each to PassesActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PassesScreensTest {

    @Before
    fun signIn() {
        // Picasso's provider, as the manifest declares it and Android creates it at the app's start (Robolectric doesn't)
        val app = ApplicationProvider.getApplicationContext<App>()
        // The ProviderInfo comes from the app's own manifest entry, so the provider is created
        // with the authority the app declares.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
        Robolectric.buildContentProvider(PicassoProvider::class.java).create(providers.single { it.name == PicassoProvider::class.java.name })
        AccountTestSupport.backend("reset")
        // check throws if sign-in fails, stopping the test before any screen opens.
        runBlocking(Dispatchers.IO) { check(get<UserRepository>().signInWithCredentials("jana.novakova@example.com", "heslo123")) }
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens [pass] as a .pkpass file from another app; answers PassesActivity once it shows the pass's front. */
    private fun openFile(pass: ByteArray, title: String = "Kino Praha"): PassesActivity {
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/ticket.pkpass")
        // The supplier makes a fresh stream on each open, so the file can be read more than once.
        shadowOf(ApplicationProvider.getApplicationContext<App>().contentResolver).registerInputStreamSupplier(uri) { pass.inputStream() }
        val activity = passes(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.apple.pkpass"))
        // Returns only once the activity title equals title, so callers get the front already
        // shown.
        awaitUntil { activity.title == title }
        return activity
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun storedPasses(page: Page) = get<PassRepository>().getPassListFromSettings(page).blockingFirst().map { it.id }

    /**
     * Null until the list holds at least one item, so a wait on it waits for loaded data and not
     * just for the view.
     */
    private fun list(activity: PassesActivity): RecyclerView? =
        activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }

    @Test
    fun openedPassFileIsStoredItsFrontShownAndListed() {
        val activity = openFile(pkpass(images = listOf("icon.png", "logo.png")))
        // the pass's logo, handed to Picasso (which shows the placeholder until it has decoded the file)
        awaitUntil { activity.findViewById<ImageView>(R.id.imageLogo)?.drawable != null }
        assertEquals(1, storedPasses(Page.ALL).size)

        // the passes list (walletapp2://home/storage), its images drawn by Picasso as well
        val passes = passes(link("walletapp2://home/storage"))
        // StartTest.frame() is called on each poll before the list is checked.
        awaitUntil { StartTest.frame(); list(passes) != null }
        // One item, since the file opened above is the only pass stored.
        assertEquals(1, list(passes)!!.adapter!!.itemCount)
    }

    @Test
    fun walletLinksOpenThePassesAndThePass() {
        // The first activity is finished once the pass is stored, because only its id is needed.
        openFile(pkpass()).finish()
        val id = storedPasses(Page.ALL).single()

        val section = passes(link("walletapp2://home/pass/section"))
        awaitUntil { list(section) != null }
        // No snackbar appears, so the section link was accepted without an error message.
        assertEquals(null, section.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_text))

        val pass = passes(link("walletapp2://home/pass/$id"))
        awaitUntil { pass.title == "Kino Praha" }
    }

    /** A wallet link naming a pass to download: it is fetched, stored and listed; a link to anything else is refused. */
    @Test
    fun aLinkedPassIsDownloadedAndAnythingElseRefused() {
        // WorkManager is readied before the first link is opened.
        startWorkManager()
        // Uri.encode keeps the pass URL whole as a single query parameter.
        val pass = passes(link("walletapp2://home/storage?passUrl=" + Uri.encode("http://localhost:18765/issuer/passes/pass.cz.divadlo/D-1.pkpass")))
        awaitUntil { StartTest.frame(); list(pass)?.adapter?.itemCount == 1 }
        // The stored pass's logo text comes from the downloaded file.
        assertEquals("Divadlo Brno", get<PassRepository>().getPassListFromSettings(Page.ALL).blockingFirst().single().logoText)

        // This URL points to an image, not a pass, so the refusal message is expected in a
        // snackbar.
        val other = passes(link("walletapp2://home/storage?passUrl=" + Uri.encode("http://localhost:18765/img/kino.png")))
        val refused = other.getString(R.string.pass_import_wrong_pkpass_file)
        awaitUntil { StartTest.frame(); other.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text == refused }
        // Still one pass, since the refused file was not stored.
        assertEquals(1, storedPasses(Page.ALL).size)
    }

    @Test
    fun frontMenuMovesThePassToFlightsAtTheBackend() {
        val activity = openFile(pkpass())
        shadowOf(activity).clickMenuItem(R.id.actionMore)
        lateinit var chooser: AlertDialog
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.also { chooser = it } != null }
        // The clicked position is ActionType.FLIGHTS.ordinal, so this relies on the chooser
        // listing the action types in enum order.
        chooser.listView.performItemClick(null, ActionType.FLIGHTS.ordinal, 0L)

        awaitUntil { storedPasses(Page.FLIGHTS).isNotEmpty() }
        // The pass is moved, not copied: the others page is left empty.
        assertTrue(storedPasses(Page.OTHERS).isEmpty())
        // backendId is turned into a Long to compare with the backend's type id by equals, since a
        // boxed Int never equals a Long.
        assertEquals(listOf(UserCustomType.FLIGHTS.backendId?.toLong()), backendPasses().map { it.javaClass.getMethod("getTypeId").invoke(it) })
    }

    @Test
    fun backPageSwitchesUpdatesOffAtTheIssuerOpensTheStoreAndSharesTheFile() {
        // a pass of the issuer stand-in, which names its web service and an app in the store
        val activity = openFile(pkpass("""{"formatVersion":1,"passTypeIdentifier":"pass.cz.divadlo","serialNumber":"D-1",
            |"teamIdentifier":"ISSUER","organizationName":"Divadlo Brno","description":"Vstupenka","logoText":"Divadlo Brno",
            |"authenticationToken":"divadlo-secret-token-1","webServiceURL":"http://localhost:18765/issuer",
            |"userInfo":{"associatedStoreIdentifiers":[{"packageUrl":"market://details?id=cz.divadlo.app","iconUrl":"",
            |"packageName":"Divadlo","description":"Vstupenky"}]},
            |"eventTicket":{"primaryFields":[{"key":"seat","label":"Místo","value":"12"}]}}""".trimMargin()), "Divadlo Brno")
        shadowOf(activity).clickMenuItem(R.id.actionBackPage)
        lateinit var back: android.app.Dialog
        // The dialog is taken only once its share button is shown, which tells the back page apart
        // from any earlier dialog.
        awaitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<android.view.View>(R.id.buttonShare)?.isShown == true }?.also { back = it } != null }

        val switch = back.findViewById<android.widget.CompoundButton>(R.id.switchAutoUpdate)!!
        // The view model of the back page fragment is reached through the nav host's child
        // fragments, so its autoUpdateOn can be read.
        val backPage = (activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<BackPageDialogFragment>().single().viewModel
        // The first click turns updates on, which registers this device at the issuer for the
        // pass.
        switch.performClick()
        // registered, and the back page shows it (as the user sees before the next tap)
        awaitUntil { issuerRegistrations() == setOf("pass.cz.divadlo/D-1") && backPage.autoUpdateOn.value == true }
        switch.performClick()
        awaitUntil { issuerRegistrations().isEmpty() }
        assertEquals(false, switch.isChecked)

        // Drains the activity starts recorded so far, so the next start read is the store's.
        while (shadowOf(activity).nextStartedActivity != null) Unit // the app's earlier starts (the notification permission's)
        back.findViewById<Button>(R.id.buttonAssociatedStoreOpen)!!.performClick()
        lateinit var store: Intent
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { store = it } != null }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=cz.divadlo.app", store.dataString)

        back.findViewById<android.view.View>(R.id.buttonShare)!!.performClick()
        lateinit var chooser: Intent
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The share goes through a chooser, and the file intent is its EXTRA_INTENT.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/vnd.apple.pkpass", sent.type)
        // The shared stream's path ends in .pkpass, so the stored pass file is what is offered.
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.path!!.endsWith(".pkpass"))
    }

    private fun backendState(): Any {
        val server = ClassLoader.getSystemClassLoader().loadClass("stubs.backend.BackendServer")
        // Calls getState by reflection on the server object taken from the system class loader,
        // past Robolectric's sandbox loader.
        return server.getMethod("getState").invoke(server.getField("INSTANCE").get(null))!!
    }

    /**
     * getPasses returns a map, and only its non-null values are kept.
     */
    private fun backendPasses(): Collection<Any> = (backendState().javaClass.getMethod("getPasses").invoke(backendState()) as Map<*, *>).values.filterNotNull()

    private fun issuerRegistrations(): Set<Any?> =
        (backendState().javaClass.getMethod("getRegistrations").invoke(backendState()) as Map<*, *>).values.flatMap { it as Set<*> }.toSet()

    companion object {
        /** Launches MainActivity with [intent] (a file, a link, a notification's) and starts the PassesActivity it starts. */
        fun passes(intent: Intent): PassesActivity {
            val main = ActivityScenario.launch<MainActivity>(intent)
            var started: Intent? = null
            // The activity MainActivity starts is only recorded, so the poll reads that record
            // until MainActivity has handed the intent on.
            awaitUntil { main.onActivity { started = shadowOf(it).nextStartedActivity }; started != null }
            assertEquals(PassesActivity::class.java.name, started!!.component?.className)
            // setup() takes the activity through create, start, postCreate, resume and becoming
            // visible on this thread.
            return Robolectric.buildActivity(PassesActivity::class.java, started).setup().get()
        }
    }
}
