package navigation

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.io.File

/**
 * Small text and file helpers shared by the screens: HTML to styled text, e-mail check, file removal.
 */
object HtmlUtils {

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()
}
