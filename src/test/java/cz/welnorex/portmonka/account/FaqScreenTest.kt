package cz.welnorex.portmonka.account

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.faq.FaqComposable
import cz.welnorex.portmonka.faq.FaqVM
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M13: the FAQ lists the questions; a tap opens a question's answer and a second tap closes it. */
@RunWith(RobolectricTestRunner::class)
class FaqScreenTest {
    /** App, the manifest's application, starts the app's Koin for each test. */
    @After
    fun stopApp() = stopKoin()

    private val compose = createComposeRule()

    @get:Rule
    val rules = composeHostRules(compose)

    private fun text(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun questionOpensAndClosesItsAnswer() {
        compose.setContent { FaqComposable(viewModel = FaqVM()) }
        compose.onNodeWithText(text(R.string.faq_answer_1)).assertDoesNotExist()
        compose.onNodeWithText(text(R.string.faq_question_1)).performClick()
        compose.onNodeWithText(text(R.string.faq_answer_1)).assertExists()
        compose.onNodeWithText(text(R.string.faq_question_1)).performClick()
        compose.onNodeWithText(text(R.string.faq_answer_1)).assertDoesNotExist()
    }
}
