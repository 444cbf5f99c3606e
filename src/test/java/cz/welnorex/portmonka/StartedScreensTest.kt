/*
 * Checks screens that MainActivity hosts, either reached through a navigation destination or put
 * straight into its host container, each showing what its arguments name. launchSignedIn prepares
 * the backend, signs in and launches the activity. start then swaps the host's fragment for the
 * given one and hands it back, so the test can read its binding. Tests either poll with awaitUntil
 * for content that loads asynchronously or assert directly, and Koin is stopped after each test.
 */
package cz.welnorex.portmonka

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import cz.welnorex.portmonka.account.AccountTestSupport.awaitUntil
import cz.welnorex.portmonka.data.user.UserRepository
import cz.welnorex.portmonka.error.ErrorFragment
import cz.welnorex.portmonka.fullscreenimage.FullScreenImageFragment
import cz.welnorex.portmonka.membership.web.MembershipWebFragment
import cz.welnorex.portmonka.sandbox.SandboxFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Screens the app starts by their destination or directly in MainActivity, each showing what its input names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartedScreensTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * The order matters: the backend and its countries must be ready before the sign-in, and the
     * sign-in must come before the launch so that the first screen is the signed-in one.
     */
    private fun launchSignedIn(): ActivityScenario<MainActivity> {
        StartTest.startBackend()
        runBlocking(Dispatchers.IO) {
            check(KoinJavaComponent.get<UserRepository>(UserRepository::class.java).signInWithCredentials("jana.novakova@example.com", "heslo123"))
        }
        return StartTest.launchMain()
    }

    /** Starts [fragment] with [args] in MainActivity, as the host starts a screen, and answers it once its view exists. */
    private fun <F : Fragment> start(scenario: ActivityScenario<MainActivity>, fragment: F, vararg args: Pair<String, Any?>): F {
        // bundleOf turns each name-value pair into a bundle entry, and it accepts null values.
        fragment.arguments = bundleOf(*args)
        // commitNow performs the replacement synchronously, so the fragment's view and binding
        // exist when onActivity returns. This removes the NavHostFragment from the container.
        scenario.onActivity { it.supportFragmentManager.beginTransaction().replace(R.id.fragment_host_view, fragment).commitNow() }
        // idle lets the fragment's main-thread work run before the caller reads its views.
        StartTest.idle()
        return fragment
    }

    @Test
    fun theFullScreenImageDestinationShowsTheImageAtItsUrl() {
        val scenario = launchSignedIn()
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment
            // The url argument points at an image served by the local backend on port 18765.
            host.navController.navigate(R.id.fullScreenImageFragment, bundleOf("url" to "http://localhost:18765/img/leaflet-1-1-big.png"))
        }
        StartTest.idle()
        var image: FullScreenImageFragment? = null
        // The NavHostFragment's primary navigation fragment is the current destination's fragment.
        // The safe cast leaves image null if another screen is shown, and the non-null assertion
        // below then fails.
        scenario.onActivity { image = (it.supportFragmentManager.findFragmentById(R.id.fragment_host_view) as NavHostFragment).childFragmentManager.primaryNavigationFragment as? FullScreenImageFragment }
        // The drawable stays null until the image has been loaded, so the test polls for it.
        awaitUntil { image!!.binding.imageFullScreen.drawable != null }
    }

    @Test
    fun membershipWebShowsItsProgrammesSignUpPage() {
        val web = start(launchSignedIn(), MembershipWebFragment(), "membershipId" to 11L)
        // The web view loads asynchronously, so the test polls until the last loaded URL is the
        // expected sign-up page for membership 11.
        awaitUntil { shadowOf(web.binding.webView).lastLoadedUrl == "https://example.com/kosik/registrace" }
    }

    @Test
    fun sandboxAndErrorScreensShowTheirContent() {
        // No sign-in is done because neither screen needs a user.
        val scenario = StartTest.launchMain()
        val sandbox = start(scenario, SandboxFragment())
        // The sandbox screen's title is the first child of its root, which is a TextView.
        assertEquals("Sandbox", (sandbox.binding.root as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })

        // Each argument (cls, message, stackTrace) must appear in its own text view, in that
        // order.
        val error = start(scenario, ErrorFragment(), "cls" to "java.lang.IllegalStateException", "message" to "boom", "stackTrace" to "at Foo.bar(Foo.kt:1)")
        assertEquals(listOf("java.lang.IllegalStateException", "boom", "at Foo.bar(Foo.kt:1)"),
            listOf(error.binding.textErrorClass, error.binding.textErrorMessage, error.binding.textErrorStackTrace).map { it.text.toString() })
    }
}
