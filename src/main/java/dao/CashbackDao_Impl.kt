/*
 * Implements CashbackDao, which declares no methods, so it only holds the database and reports no
 * type converters.
 */
package dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class CashbackDao_Impl(
    @Suppress("unused") private val __db: RoomDatabase,
) : CashbackDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
