package cz.welnorex.portmonka.fullscreenimage

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The image shown full screen: its address (a URL or a local file path), stored under "url".
 */
data class FullScreenImageFragmentArgs(
    val url: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenImageFragmentArgs {
            bundle.classLoader = FullScreenImageFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return FullScreenImageFragmentArgs(url)
        }
    }
}
