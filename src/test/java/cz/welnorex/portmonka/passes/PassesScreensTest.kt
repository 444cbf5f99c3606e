package cz.welnorex.portmonka.passes

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.SingleLiveEvent
import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.passes.model.enums.ActionType
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.persistence.PassRepository
import cz.welnorex.portmonka.passes.persistence.pkpass
import cz.welnorex.portmonka.passes.ui.activity.PassesActivity
import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import android.content.Intent

/**
 * The passes screens' view models against the pass repository (backend stand-in, in-memory pass
 * databases): a .pkpass the app is opened with, and a pass's front with its delete.
 */
@RunWith(RobolectricTestRunner::class)
class PassesScreensTest {

    private lateinit var repo: PassRepository

    @Before
    fun setUp() = runBlocking(Dispatchers.IO) {
        AccountTestSupport.start(passesModule)
        assertTrue(get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
        repo = get(PassRepository::class.java)
    }

    @After
    fun tearDown() = AccountTestSupport.stop()

    private fun <T : Any> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun openedPkpassFileIsImportedAndItsFrontOpens() {
        val activity = Robolectric.buildActivity(PassesActivity::class.java).get()
        val uri = Uri.parse("content://downloads/kino.pkpass")
        shadowOf(activity.contentResolver).registerInputStream(uri, pkpass().inputStream())
        val vm = PassesViewModel(get(UserRepository::class.java), repo)

        vm.handleUri(uri, activity)

        val id = await { vm.showPassDetailEvent().value }
        assertEquals(listOf(id), repo.getPassListFromSettings(Page.ALL).blockingFirst().map { it.id })
    }

    @Test
    fun passFrontShowsThePassAndDeletesIt() {
        val id = runBlocking(Dispatchers.IO) { repo.importPass(pkpass().inputStream()).blockingGet() }
        val vm = FrontPageViewModel(repo, object : AdaptableBrightnessInterface {
            override val adjustBrightnessEvent = SingleLiveEvent<(Activity) -> Unit>()
            override fun onResumeBrightness(scope: CoroutineScope) = Unit
            override fun onPauseBrightness(scope: CoroutineScope) = Unit
        })

        vm.loadPass(id)
        val pass = await { vm.pass.value }
        assertEquals("Kino Praha", pass.logoText)

        vm.changeActionType(pass.userCustomType, ActionType.TRASH.ordinal)
        await { vm.passDeleted.value }
        assertTrue(repo.getPassListFromSettings(Page.ALL).blockingFirst().isEmpty())
    }

    @Test
    fun passesListShowsTheStoredPass() {
        runBlocking(Dispatchers.IO) { repo.importPass(pkpass().inputStream()).blockingGet() }

        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()

        val list = await { activity.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** The pass's front as PassesActivity opens it (an imported pass). */
    private fun openFront(): PassesActivity {
        val id = runBlocking(Dispatchers.IO) { repo.importPass(pkpass().inputStream()).blockingGet() }
        val activity = Robolectric.buildActivity(PassesActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment).navController.navigate(R.id.frontPageFragment, bundleOf("passId" to id))
        await { activity.title?.takeIf { it == "Kino Praha" } }
        return activity
    }

    @Test
    fun passFrontMenuMovesThePassToFlights() {
        val activity = openFront()
        shadowOf(activity).clickMenuItem(R.id.actionMore)
        val chooser = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        chooser.listView.performItemClick(null, ActionType.FLIGHTS.ordinal, 0L)
        await { repo.getPassListFromSettings(Page.FLIGHTS).blockingFirst().takeIf { it.isNotEmpty() } }
        assertTrue(repo.getPassListFromSettings(Page.TICKETS).blockingFirst().isEmpty())
    }

    @Test
    fun passBackPageSharesThePkpassFile() {
        val activity = openFront()
        shadowOf(activity).clickMenuItem(R.id.actionBackPage)
        val share = await { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.buttonShare)?.takeIf { it.isShown } }
        share.performClick()
        val chooser = await { shadowOf(activity).nextStartedActivity }
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/vnd.apple.pkpass", sent.type)
        val file = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("cz.welnorex.portmonka.provider", file.authority)
        assertTrue(file.path!!.endsWith(".pkpass"))
    }
}
