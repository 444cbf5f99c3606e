/*
 * Runs as the app's start command. It launches MainActivity and checks that it opens on the login
 * destination. It then gathers every shown text from classic views and from Compose semantics,
 * writes them and a PNG of the decor view under target/screens, and prints them. Finally it
 * asserts that the tutorial login string is among them. Native graphics mode lets the drawn bitmap
 * hold real pixels.
 */
package cz.welnorex.portmonka

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import cz.welnorex.portmonka.StartTest.Companion.destination
import cz.welnorex.portmonka.StartTest.Companion.launchMain
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (tools/run-app.sh): the backend stand-in, App and MainActivity; prints the texts of the first
 * screen and saves it as target/screens/first-screen.png (texts in first-screen.txt). A fresh start shows the login
 * flow's first screen (the tutorial).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class)
class LaunchApp {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val scenario = launchMain()
        assertEquals(R.id.loginFragment, destination(scenario))
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val texts = mutableListOf<String>()
            collect(root, texts)
            // The folder is made relative to the working directory if absent, and both files are
            // overwritten on each run.
            val dir = File("target/screens").apply { mkdirs() }
            File(dir, "first-screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
            // The bitmap takes the laid-out size of the decor view, so a zero width or height
            // would make createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(dir, "first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println(texts.joinToString("\n"))
            // The collected texts form the failure message, so a miss shows everything that was
            // found.
            assertTrue(texts.toString(), activity.getString(R.string.tutorial_login) in texts)
        }
    }

    /** Texts of the views and of the Compose content, in drawing order. */
    private fun collect(view: View, texts: MutableList<String>) {
        // Hidden views and everything under them are skipped.
        if (!view.isShown) return
        when (view) {
            is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, texts)
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
        }
        // Children are visited in index order after the view's own text.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        // A node's Text property can hold several strings; all of them are added before its
        // children, depth first. The unmerged tree keeps nested texts separate.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collect(it, texts) }
    }
}
