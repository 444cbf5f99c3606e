/*
 * Selects one of three DAO operations by kind. first holds the DAO, and second holds either the
 * connection or a list. Kind 0 fills a seller relation map. Kind 1 replaces all segment rows. Any
 * other kind inserts seller data and returns the helper's result.
 */
package cz.welnorex.portmonka.data.card

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.data.promo.SegmentDaoImpl
import cz.welnorex.portmonka.data.seller.SellerDaoImpl
import java.util.ArrayList

internal class DaoUnlockFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val _tmpMap = p1 as LongSparseArray<*>
                (first as LoyaltyDao2).loadSellers(
                    second as SQLiteConnection,
                    _tmpMap,
                )
                return Unit
            }

            1 -> {
                p1 as SQLiteConnection
                val list = second as ArrayList<*>
                val dao = first as SegmentDaoImpl
                // Deleting before inserting leaves the segment table holding only the entries of
                // list. The connection argument is cast but not used.
                dao.deleteAll()
                dao.insertAll(list)
                return Unit
            }

            else -> {
                val list = second as ArrayList<*>
                val _connection = p1 as SQLiteConnection
                return SellerDaoImpl.insertSellerDataList(
                    first as SellerDaoImpl,
                    list,
                    _connection,
                )
            }
        }
    }
}
