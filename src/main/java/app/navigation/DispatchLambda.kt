package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHostKt
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.leaflets.detail.LeafletPage2
import cz.welnorex.portmonka.products.categories.CategoriesItem
import kotlin.jvm.internal.M_2
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted

// Several single-argument lambdas merged into one class; caseIndex selects the body.
class DispatchLambda(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseIndex other than 0 to 10 falls to the last branch, so it must be given a Map.Entry
     * with a String key and a JsonElement value, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = p1 as Placeable.PlacementScope
                Unit
            }
            1 -> NavHostKt.w(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
            2 -> {
                val options = p1 as NavOptionsBuilder
                options.popUpTo(2131296708, androidx.navigation.compose.f(1))
                Unit
            }
            // Makes popUpTo remove the target destination as well.
            3 -> {
                (p1 as PopUpToBuilder).setInclusive(true)
                Unit
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                // A single step runs the DELETE because it returns no rows. Closing in finally
                // releases the statement even when step throws.
                val stmt = connection.prepare("DELETE FROM store_entity")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            5 -> {
                val connection = p1 as SQLiteConnection
                // Without a WHERE clause, every device row is marked.
                val stmt = connection.prepare("""
        UPDATE device_entity
        SET hasUpdatedToken = 1
    """)
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            6 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM user_seen_promo_entity")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                // Clears the newsletter flag only for the one user joined to a session. With no
                // session the subquery yields NULL and no row changes.
                val stmt = connection.prepare("""
        UPDATE user_entity
        SET isNewsLetterOn = 0
        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)
    """)
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            8 -> {
                val page = p1 as LeafletPage2
                // The page id is the lambda's result.
                page.pageId
            }
            9 -> {
                val item = p1 as CategoriesItem
                Unit
            }
            10 -> {
                val kClass = p1 as KClass<*>
                // Falls back to a polymorphic serializer for interfaces.
                val serializer = M_2.C(kClass) ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // This is null when no serializer is found and the class is not an interface.
                // Otherwise the serializer is wrapped to accept null values.
                serializer?.nullable
            }
            else -> {
                // Renders one JSON object member as key:value with the key quoted and escaped. For
                // example, key name with value 1 gives "name":1.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                StringBuilder().apply {
                    printQuoted(key)
                    append(':')
                    append(value)
                }.toString()
            }
        }
    }
}
