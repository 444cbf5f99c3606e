/*
 * Dispatches one Function1 over several unrelated bodies. The classId fixed at construction picks
 * a branch, first and second carry that branch's captured values, and p1 is the per-call argument.
 * Branch 0 stores a string into Compose state and then runs a captured action. Every other branch
 * hands p1, as a SQLiteConnection, to a DAO helper and returns its result. The casts assume
 * classId was paired with matching argument types; a mismatch throws ClassCastException only when
 * invoke runs.
 */
package cz.welnorex.portmonka.cards.detail.info

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.card.LoyaltyDao2
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.data.promo.SegmentDaoImpl
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.data.user.UserEntity

// Shared callback; classId selects which captured body runs.
class CardDataCallback(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (classId) {
            // The state is written before the action is invoked, so an action that reads this
            // state sees the new string.
            0 -> {
                val uri = p1 as String
                (second as MutableState<String>).value = uri
                (first as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                val connection = p1 as SQLiteConnection
                return LoyaltyDao2.insertLoyaltyProgramsInTransaction(first as LoyaltyDao2, second as List<*>, connection)
            }
            2 -> {
                val segments = second as ArrayList<*>
                val connection = p1 as SQLiteConnection
                return SegmentDaoImpl.insertSegmentsOnConnection(first as SegmentDaoImpl, segments, connection)
            }
            3 -> {
                val connection = p1 as SQLiteConnection
                // Argument order is reversed here: first is the id, which may be null, and second
                // is the DAO.
                return PromoDao.queryById(first as Long?, second as PromoDao, connection)
            }
        }
        // Any classId outside 0 to 3 reaches this insert. For example, classId 7 casts second to
        // UserEntity and first to UserDaoImpl.
        val user = second as UserEntity
        val connection = p1 as SQLiteConnection
        return UserDaoImpl.insertUserEntity(first as UserDaoImpl, user, connection)
    }
}
