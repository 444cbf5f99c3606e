/*
 * Bundles unrelated one-argument callbacks behind a single Function1, and the caseIndex fixed at
 * construction picks which body runs. Some cases are layout or navigation callbacks that cast
 * their argument and return Unit. Cases 4 to 7 each run one SQL write on the SQLiteConnection they
 * are given, and case 8 maps a leaflet page to its pageId. Case 2 builds a DispatchLambda(3)
 * itself, so those two indices must keep their meaning together. An argument of the wrong type
 * throws ClassCastException at the cast.
 */
package app.navigation

import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.leaflets.detail.LeafletPage
import cz.welnorex.portmonka.products.categories.CategoriesItem

// Several single-argument lambdas merged into one class; caseIndex selects the body.
class DispatchLambda(
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseIndex other than 0 to 9 returns null: those were navigation and kotlinx-serialization
     * library lambdas merged in by R8, and the libraries run their own.
     */
    override fun invoke(p1: Any?): Any? {
        // Index 1 has no branch, so like any out-of-range index it falls through to else and
        // returns null.
        return when (caseIndex) {
            0 -> {
                // The cast is the only work done, so nothing is placed in this scope.
                val scope = p1 as Placeable.PlacementScope
                Unit
            }
            2 -> {
                val options = p1 as NavOptionsBuilder
                // Pops inclusively, as case 3 sets on the PopUpToBuilder.
                options.popUpTo(2131296708, DispatchLambda(3) as (PopUpToBuilder) -> Unit)
                Unit
            }
            3 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                val stmt = connection.prepare("DELETE FROM store_entity")
                // The finally block closes the statement even if step throws. One step is enough
                // for a write that returns no rows.
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            5 -> {
                val connection = p1 as SQLiteConnection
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
                // If no user has a session row, the subquery yields NULL, so id = NULL matches
                // nothing and no row changes. Otherwise only the one user LIMIT 1 picks is
                // updated.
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
                val page = p1 as LeafletPage
                // Returns the page id rather than Unit, the only case here whose result is neither
                // Unit nor null.
                page.pageId
            }
            9 -> {
                val item = p1 as CategoriesItem
                Unit
            }
            else -> null
        }
    }
}
