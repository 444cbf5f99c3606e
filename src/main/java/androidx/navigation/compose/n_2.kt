/*
 * Puts one-argument callbacks behind one Function1 selected by [a]. One branch adds a secondary
 * type to a Koin definition. Three branches run SQLite statements that read promo segments, clear
 * per-user hashes or delete all users, each closing its statement in finally. The remaining
 * branches log a pass download error, return a pass's sort order, or load a bitmap from a file.
 */
package androidx.navigation.compose

import imaging.BitmapLoader
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import arch.util.Rotate
import cz.welnorex.portmonka.data.promo.SegmentEntity
import cz.welnorex.portmonka.data.settings.SettingsRepository
import java.io.File
import app.pass.db.PassWithFields
import org.koin.core.definition.BeanDefinition
import timber.log.Timber

/** Shared one-argument function; [a] selects which body runs. */
class n_2(val a: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            // ids 0-2 were navigation and Room library lambdas merged in by R8; the libraries run
            // their own.
            3 -> {
                val definition = o as BeanDefinition<*>
                // This adds SettingsRepository to the secondary types while keeping the entries already there.
                definition.secondaryTypes = definition.secondaryTypes + SettingsRepository::class
                Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM promo_segment_entity")
                val list: ArrayList<SegmentEntity>
                try {
                    // Column indices are looked up by name once before the loop, so the column
                    // order of SELECT * does not matter. A missing column throws before any row is
                    // read, and finally still closes the statement.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow1 = getColumnIndexOrThrow(statement, "activeIconUrl")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "inactiveIconUrl")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "order")
                    list = ArrayList()
                    while (statement.step()) {
                        // Integer columns come back as Long and toInt keeps only the low 32 bits,
                        // so a stored 4294967297 would become 1.
                        val id = statement.getLong(columnIndexOrThrow).toInt()
                        val activeIconUrl = statement.getText(columnIndexOrThrow1)
                        val inactiveIconUrl = statement.getText(columnIndexOrThrow2)
                        val name = statement.getText(columnIndexOrThrow3)
                        val order = statement.getLong(columnIndexOrThrow4).toInt()
                        list.add(SegmentEntity(id, activeIconUrl, inactiveIconUrl, name, order))
                    }
                } finally {
                    statement.close()
                }
                list
            }
            5 -> {
                val connection = o as SQLiteConnection
                // Resets four cached hashes on the session user's row in one statement. With no
                // session row, nothing is updated.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET loyaltyCardsHash = null, newsHash = null, promoHash = null, userPromoHash = null\n        WHERE user_entity.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Deletes every user row, not only the session user's.
                val statement = connection.prepare("DELETE FROM user_entity")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                val error = o as Throwable
                // The tag is set right before the log call because Timber applies it only to the
                // next message. The throwable is logged together with the text.
                Timber.tag("passes download")
                Timber.d(error, "something went wrong")
                Unit
            }
            // Returns the wrapped pass's sortOrder value unchanged.
            8 -> (o as PassWithFields).pass.sortOrder
            else -> BitmapLoader.load(o as File, Rotate.NONE)
        }
    }
}
