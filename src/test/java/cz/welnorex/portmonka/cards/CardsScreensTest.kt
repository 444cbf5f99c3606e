package cz.welnorex.portmonka.cards

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.App
import cz.welnorex.portmonka.MainActivity
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.StartTest
import cz.welnorex.portmonka.StartTest.Companion.awaitShown
import cz.welnorex.portmonka.StartTest.Companion.tap
import cz.welnorex.portmonka.account.AccountTestSupport
import cz.welnorex.portmonka.scan.ScanCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cards jobs from the app's start: Jana signs in, MainActivity opens on the cards tab, the screens are tapped by their texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CardsScreensTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun tearDown() = stopKoin()

    /** A fresh backend; Jana signs in and MainActivity opens. */
    private fun start(): ActivityScenario<MainActivity> {
        StartTest.startBackend()
        AccountTestSupport.backend("reset")
        StartTest.signIn()
        return StartTest.launchMain()
    }

    /** Add card, then [program]: the scanner it starts for its result. */
    private fun scannerOf(scenario: ActivityScenario<MainActivity>, program: String): Intent {
        tap(scenario, app.getString(R.string.add_card))
        tap(scenario, program)
        return awaitShown(scenario) {
            var scan: Intent? = null
            scenario.onActivity { scan = shadowOf(it).nextStartedActivityForResult?.intent }
            scan
        }.also { assertEquals(ScanCardActivity::class.java.name, it.component?.className) }
    }

    @Test
    fun scannerStartedFromAProgramSaysWhatItsButtonsDo() {
        val scenario = start()
        val scanner = ActivityScenario.launch<ScanCardActivity>(scannerOf(scenario, "Košík Klub"))
        scanner.onActivity {
            assertEquals(View.VISIBLE, it.requireViewById<View>(R.id.btnLoadManually).visibility)
            assertEquals(app.getString(R.string.add_card_scan_manually), it.requireViewById<TextView>(R.id.btnLoadManually).text.toString())
            assertEquals(app.getString(R.string.L4_Add_ScanShowCard), it.requireViewById<TextView>(R.id.btnPickImage).text.toString())
        }
        scanner.close()
        scenario.close()
    }
}
