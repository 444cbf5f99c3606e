package navigation

import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat

/**
 * Text helpers of the screens: HTML descriptions and e-mail checks.
 */
object HtmlUtils {

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
