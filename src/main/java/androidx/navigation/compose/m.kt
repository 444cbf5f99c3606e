/*
 * Puts one-argument callbacks behind one Function1 selected by [a]. The branches cover a Koin
 * definition tweak, raw SQLite reads and a delete, and helpers over pass records. Each SQL branch
 * prepares its statement, steps it inside try and closes it in finally. The try expression's value
 * becomes the result: a nullable String for the hash reads, a list of Long for the id query, and
 * Unit for the delete. The pass branches map update entities to passes, log a message, or test a
 * pass for expiry.
 */
package androidx.navigation.compose

import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.store.StoreRepository
import app.pass.db.PassUpdateEntity
import app.pass.db.PassWithFields
import org.koin.core.definition.BeanDefinition
import timber.log.Timber

/** Shared one-argument function; [a] selects which body runs. */
class m(val a: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            // ids 0-1 were navigation-library lambdas merged in by R8; the library runs its own.
            2 -> {
                val definition = o as BeanDefinition<*>
                // This adds StoreRepository to the secondary types while keeping the entries already there.
                definition.secondaryTypes = definition.secondaryTypes + StoreRepository::class
                Unit
            }
            3 -> {
                val connection = o as SQLiteConnection
                // Finds the session user by taking the first session row's userId directly,
                // without joining user_entity.
                val statement = connection.prepare("\n        SELECT loyaltyCardsHash\n        FROM user_entity u\n        WHERE u.id = (SELECT userId FROM session_entity LIMIT 1)\n    ")
                try {
                    // Returns null in two cases: when no row matches (step returns false) and when
                    // the column is SQL NULL.
                    if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT id FROM country_entity")
                val list: ArrayList<Long>
                try {
                    // The list is built inside try, so a failing step still closes the statement.
                    // Each returned row adds one id in statement order, and an empty table gives
                    // an empty list.
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(statement.getLong(0))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            5 -> {
                val connection = o as SQLiteConnection
                // The DELETE has no WHERE clause, so a single step removes every news row.
                val statement = connection.prepare("DELETE FROM news_entity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Same nullable read as branch 3, but here the user is found by joining
                // session_entity.
                val statement = connection.prepare("\n        SELECT profileInfoHash\n        FROM user_entity u\n        WHERE u.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
                try {
                    if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
                } finally {
                    statement.close()
                }
            }
            7 -> {
                // Maps each update entity to a pass and keeps the order; an empty list gives an
                // empty list.
                val updates = o as List<*>
                (updates as Iterable<PassUpdateEntity>).map { it.toPass() }
            }
            8 -> {
                val updates = o as List<*>
                // Timber.tag applies only to the next log call, so it must come right before
                // Timber.d.
                Timber.tag("passes download")
                Timber.d("Pass updated")
                Unit
            }
            // Returns true only for a pass that is not expired.
            9 -> !(o as PassWithFields).pass.isExpired
            else -> {
                o as String
                Unit
            }
        }
    }
}
