package text

import android.content.Context

/** The text of an activation state's string resource; a state without that text (null) gives null. */
object StateTextResolver {
    fun resolve(context: Context, textRes: Int?): String? = textRes?.let { context.getString(it) }
}
