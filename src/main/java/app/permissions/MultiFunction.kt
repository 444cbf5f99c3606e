/*
 * A single Function1 class that chooses its behaviour from a kind number fixed at construction.
 * Each branch casts p1 to the type it expects, so passing the wrong argument for a kind throws
 * ClassCastException. The branches do unrelated work: registering a Koin definition, navigation
 * and Compose helpers, Room SQL updates, mapping passes, printing an error, and reading a seller
 * id. Depending on the branch, the result is Unit or that branch's value.
 */
package app.permissions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.y
import androidx.navigation.internal.NavControllerImpl
import androidx.room.TriggerBasedInvalidationTracker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.products.subcategories.FilterItem
import app.pass.db.PassWithFields
import app.cache.CacheStore
import analytics2.ServiceFactory
import analytics2.UserIdSetter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

internal class MultiFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: kotlin.Any?): Any? {
        // Kind 0 only checks that p1 is a Boolean. Kinds 1, 2 and 8 ignore p1. Any kind outside 0
        // to 13 falls to the else branch and treats p1 as a FilterItem.
        val rc: Any? = when (kind) {
            0 -> {
                p1 as Boolean
                Unit
            }
            1 -> Unit
            2 -> Unit
            // Builds a singleton definition for UserIdSetter in the root scope, with no qualifier,
            // whose instances come from ServiceFactory(0).
            3 -> {
                val module = p1 as Module
                val definition = ServiceFactory(0)
                val type = Kind.Singleton
                val primaryType = UserIdSetter::class
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val beanDefinition = BeanDefinition(scopeQualifier, primaryType, null, definition, type)
                module.a(SingleInstanceFactory(beanDefinition))
                Unit
            }
            4 -> {
                val navArgument = p1 as NavOptionsBuilder
                Navigator.a(navArgument)
            }
            5 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                y(scope)
            }
            6 -> {
                val desiredRoute = p1 as NavDestination
                NavControllerImpl.m(desiredRoute)
            }
            7 -> {
                val db = p1 as SQLiteStatement
                TriggerBasedInvalidationTracker.c(db)
            }
            8 -> Unit
            9 -> {
                val definition = p1 as BeanDefinition<*>
                // Adds CacheStore to the definition's secondary types, so the same bean can also
                // be resolved as CacheStore. If the type is already listed, it is appended again.
                definition.secondaryTypes = definition.secondaryTypes + CacheStore::class
                Unit
            }
            10 -> {
                val _conn = p1 as SQLiteConnection

                // Has no WHERE clause, so hasUpdatedToken becomes 0 on every row of device_entity.
                val statement = _conn.prepare("\n        UPDATE device_entity\n        SET hasUpdatedToken = 0\n    ")
                // The finally block closes the statement even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            11 -> {
                val _conn = p1 as SQLiteConnection

                // Targets only the user whose id matches the userId of one session row picked by
                // LIMIT 1. With no session row, the subquery yields NULL and no user row is
                // updated.
                val statement = _conn.prepare("\n        UPDATE user_entity\n        SET isFullBrightnessSet = 0\n        WHERE user_entity.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            12 -> {
                val it = p1 as List<PassWithFields>
                it.map { it.toPass() }
            }
            13 -> {
                // Returns Unit, because printStackTrace has no other result.
                val it = p1 as Throwable
                it.printStackTrace()
            }
            else -> {
                val it = p1 as FilterItem
                it.sellerId
            }
        }
        return rc
    }
}
