/*
 * Puts one-argument callbacks behind one Function1 selected by [a]. Branches cover UI effects
 * (maximum window brightness for an activity, and hiding a semantics node from accessibility).
 * They also cover Koin definition tweaks that add a secondary type, two UPDATE statements on the
 * session user's row, and a grid span that fills a whole line.
 */
package androidx.navigation.compose

import android.app.Activity
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.autologin.AutologinRepository
import cz.welnorex.portmonka.data.user.UserRepository
import org.koin.core.definition.BeanDefinition

/** Shared one-argument function; [a] selects which body runs. */
class q(val a: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            // ids 0-1 were navigation-library lambdas merged in by R8; the library runs its own.
            2 -> {
                val activity = o as Activity?
                if (activity != null) {
                    val attributes = activity.window.attributes
                    // 1.0f is full brightness, and it overrides the user's system setting only for
                    // this window.
                    attributes.screenBrightness = 1.0f
                    activity.window.attributes = attributes
                }
                Unit
            }
            3 -> {
                val receiver = o as SemanticsPropertyReceiver
                // The node stays in place for layout and drawing, but accessibility services skip
                // it.
                receiver.hideFromAccessibility()
                Unit
            }
            4 -> {
                val definition = o as BeanDefinition<*>
                // Appends UserRepository so the same bean also resolves when UserRepository is
                // requested. Existing secondary types stay in place.
                definition.secondaryTypes = definition.secondaryTypes + UserRepository::class
                Unit
            }
            5 -> {
                val definition = o as BeanDefinition<*>
                definition.secondaryTypes = definition.secondaryTypes + AutologinRepository::class
                Unit
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Turns notifications off for the session user only; with no session row, no row
                // changes.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET areNotificationsOn = 0\n        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)\n    ")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                val connection = o as SQLiteConnection
                // Clears isLoggedIn and passHash in one statement, so both change together for the
                // session user.
                val statement = connection.prepare("UPDATE user_entity SET isLoggedIn = 0, passHash = null WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                val scope = o as LazyGridItemSpanScope
                // maxLineSpan is the number of columns in the line, so the item fills the whole
                // row; in a 3-column grid the span is 3.
                GridItemSpan(scope.maxLineSpan)
            }
        }
    }
}
