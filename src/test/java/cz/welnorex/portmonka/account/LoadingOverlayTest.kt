/*
 * Renders ForgottenPasswordScreen with its loading argument read from a Compose state. Flipping
 * that state to true recomposes the screen, so the second lookup sees the loading version while
 * the first sees the idle one.
 */
package cz.welnorex.portmonka.account

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.test.core.app.ApplicationProvider
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.login.forgottenPassword.ForgottenPasswordScreen
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens wrap their form in overlayProgress: the form stays shown while loading and when not. */
@RunWith(RobolectricTestRunner::class)
class LoadingOverlayTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()

    private val compose = createComposeRule()

    /**
     * composeHostRules puts the activity registration outside compose, so ComponentActivity is
     * known before the rule launches it.
     */
    @get:Rule
    val rules = composeHostRules(compose)

    @Test
    fun formIsShownWithAndWithoutTheSpinner() {
        val description = ApplicationProvider.getApplicationContext<Context>().getString(R.string.passwordResetActiveCard_description)
        val loading = mutableStateOf(false)
        // The arguments are loading, the e-mail, true, two no-op callbacks and a plain Modifier.
        compose.setContent { ForgottenPasswordScreen(loading.value, "jana@example.com", true, {}, {}, Modifier) }
        compose.onNodeWithText(description).assertExists()
        loading.value = true
        compose.onNodeWithText(description).assertExists()
    }
}
