package url

import android.content.Context
import cz.welnorex.portmonka.R

/**
 * Base URL of the backend, from the string resource base_url (a host root ending in a slash).
 */
class BaseUrlComposer(private val context: Context) {

    fun compose(): String = context.getString(R.string.base_url)
}
