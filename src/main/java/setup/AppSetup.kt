package setup

import android.content.Context
import org.threeten.bp.ZoneId

/**
 * One-time setup at the app's start (and in previews): the threetenbp date types the app uses need
 * their zone rules, which the org.threeten:threetenbp artifact carries in its own jar (no Android
 * initializer as with threetenabp); reading the default zone loads them once here rather than on
 * the first date parse.
 */
object AppSetup {
    fun init(context: Context) {
        ZoneId.systemDefault()
    }
}
