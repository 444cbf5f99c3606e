package cz.welnorex.portmonka.extensions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import timber.log.Timber

/**
 * Composable with a lowercase name because it acts on a Context instead of emitting a widget.
 * [onOpened] runs once an e-mail app has been started; with none, [content] is shown instead.
 */
@SuppressLint("ComposableNaming")
@Composable
fun Context.openEmail(
    emails: Array<String>,
    subject: String = "",
    body: String = "",
    onOpened: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    var noEmailApp by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The "mailto:" data with ACTION_SENDTO limits the handlers to email apps.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, emails)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
            startActivity(intent)
            onOpened()
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            noEmailApp = true
        }
    }
    if (noEmailApp) {
        content()
    }
}
