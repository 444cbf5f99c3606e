/*
 * Puts several one-argument callbacks behind one Function1, with [a_5], fixed at construction,
 * choosing the branch. Two branches each run a single UPDATE on the user_entity row linked to a
 * session and close the prepared statement in finally. Another branch makes a pop-up-to builder
 * inclusive. The fallback registers two qualified CoroutineDispatcher singletons in a Koin module.
 */
package androidx.navigation.compose

import app.koin.PortmonkaScopeLambda
import app.koin.SettingsScopeLambda
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/** Shared one-argument function; [a_5] selects which body runs. */
class f(val a_5: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (a_5) {
            // id 0 was a navigation-compose library lambda merged in by R8; the library runs its own.
            1 -> {
                val builder = o as PopUpToBuilder
                // With inclusive set, the pop-up-to destination itself is also removed from the
                // back stack, not just the entries above it.
                builder.inclusive = true
                Unit
            }
            2 -> {
                val text = o as String
                Unit
            }
            3 -> {
                val connection = o as SQLiteConnection
                // The subquery picks a user joined to a session row. If there is no session row,
                // the subquery yields NULL, the id comparison matches nothing, and no row is
                // updated.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET isNewsLetterOn = 1\n        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)\n    ")
                // close runs in finally, so the statement is released even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                // Clears the stored profile hash for the session user, using the same session-user
                // subquery as branch 3. Nothing changes when no session exists.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET profileInfoHash = null\n        WHERE user_entity.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> {
                o as Throwable
                Unit
            }
            6 -> {
                val text = o as String
                Unit
            }
            else -> {
                // Registers the "IO" and "Default" dispatchers as singletons in the module.
                val module = o as Module
                // Both beans bind the same type CoroutineDispatcher, so the "IO" and "Default" qualifiers are the
                // only thing that tells them apart.
                val ioQualifier = StringQualifier("IO")
                // Koin calls this function object to create the instance the first time the
                // singleton is requested.
                val ioDefinition = PortmonkaScopeLambda(3)
                // Kind.Singleton keeps one instance per bean and reuses it on every lookup.
                val kind = Kind.Singleton
                val ioType = CoroutineDispatcher::class
                // Both beans belong to Koin's root scope, so they resolve from the global
                // container rather than a child scope.
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val ioBean = BeanDefinition(scopeQualifier, ioType, ioQualifier, ioDefinition, kind)
                // The factory is indexed under its type, qualifier and scope. Because the two
                // qualifiers differ, the second registration does not replace the first.
                module.indexPrimaryType(SingleInstanceFactory(ioBean))
                val defaultQualifier = StringQualifier("Default")
                val defaultDefinition = SettingsScopeLambda(4)
                val defaultType = CoroutineDispatcher::class
                val defaultBean = BeanDefinition(scopeQualifier, defaultType, defaultQualifier, defaultDefinition, kind)
                module.indexPrimaryType(SingleInstanceFactory(defaultBean))
                Unit
            }
        }
    }
}
