package cz.welnorex.portmonka.news.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation argument of the news detail: the news item's id, stored under "newsId".
 */
data class NewsDetailArgs(val newsId: Long) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putLong("newsId", newsId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailArgs {
            bundle.classLoader = NewsDetailArgs::class.java.classLoader
            require(bundle.containsKey("newsId")) { "Required argument \"newsId\" is missing and does not have an android:defaultValue" }
            return NewsDetailArgs(bundle.getLong("newsId"))
        }
    }
}
