package navigation

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.io.File

/**
 * Small text and file helpers shared by the screens: e-mail check, HTML to spans, file removal.
 */
object HtmlUtils {

    /**
     * True for a non-blank address of the form name@domain.tld.
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()
}
