package androidx.navigation.compose

import C.BitmapLoader
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.room.TransactorKt
import androidx.room.migration.bundle.SchemaBundleKt
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import arch.util.Rotate
import cz.welnorex.portmonka.data.promo.SegmentDaoImpl
import cz.welnorex.portmonka.data.promo.SegmentEntity
import cz.welnorex.portmonka.data.settings.SettingsRepository
import cz.welnorex.portmonka.data.user.UserDaoImpl
import java.io.File
import app.pass.db.PassWithFields

/** Shared one-argument function; [a] selects which body runs. */
class n_2(val a: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> NavHostKt.q(o as AnimatedContentTransitionScope<*>)
            1 -> TransactorKt.a(o as SQLiteStatement)
            2 -> SchemaBundleKt.a(o as String)
            3 -> {
                val definition = o as g8.a_2<*>
                // This adds SettingsRepository to f while keeping the entries already there.
                definition.f = definition.f + SettingsRepository::class
                Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                SegmentDaoImpl.Companion
                val statement = connection.prepare("SELECT * FROM promo_segment_entity")
                val list: ArrayList<SegmentEntity>
                try {
                    // Every column is resolved before the first step, so a missing column throws
                    // before any row is read.
                    val columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activeIconUrl")
                    val columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "inactiveIconUrl")
                    val columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order")
                    // The list is created inside try, so no rows gives an empty list and a failed
                    // lookup returns nothing.
                    list = ArrayList()
                    while (statement.step()) {
                        // toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE wraps
                        // around.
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
                UserDaoImpl.Companion
                // Four hashes are cleared for the session user in one statement, so none is left
                // stale while the others are reset.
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
                UserDaoImpl.Companion
                // There is no WHERE clause, so all users are removed, not only the session user.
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
                val tree = I8.a_2.a
                tree.i("passes download")
                // This logs the failure with its throwable under the same message as the download
                // path.
                tree.d(error, "something went wrong")
                Unit
            }
            // The pass's sortOrder serves as the sort key.
            8 -> (o as PassWithFields).pass.sortOrder
            else -> BitmapLoader.load(o as File, Rotate.NONE)
        }
    }
}
