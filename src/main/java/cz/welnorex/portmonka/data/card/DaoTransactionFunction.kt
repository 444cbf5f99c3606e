/*
 * Dispatches by kind to one of four DAO helpers and casts the stored first and second values to
 * the types each helper expects. Kinds 0 and 1 receive the SQLite connection as the invoke
 * argument and return the helper's result. Kinds 2 and 3 receive a relation map as the argument
 * and take the connection from second. They return Unit once the DAO has filled that map.
 */
package cz.welnorex.portmonka.data.card

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.leaflets.LeafletDaoImpl
import cz.welnorex.portmonka.data.promo.PromoDao
import cz.welnorex.portmonka.passes.persistence.PassDaoImpl
import org.threeten.bp.ZonedDateTime

internal class DaoTransactionFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _connection = p1 as SQLiteConnection
                return LoyaltyDao2.getEnabledProgramsBefore(
                    first as LoyaltyDao2,
                    second as ZonedDateTime,
                    _connection,
                )
            }

            1 -> {
                val _connection = p1 as SQLiteConnection
                return LeafletDaoImpl.deleteCampaignRows(
                    first as LeafletDaoImpl,
                    second as List<*>,
                    _connection,
                )
            }

            2 -> {
                val _tmpMap = p1 as LongSparseArray<*>
                (first as PromoDao).loadRelations(
                    second as SQLiteConnection,
                    _tmpMap,
                )
                return Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here, so the argument must be an
                // ArrayMap.
                val _tmpMap = p1 as ArrayMap<*, *>
                (first as PassDaoImpl).loadRelations(
                    second as SQLiteConnection,
                    _tmpMap,
                )
                return Unit
            }
        }
    }
}
