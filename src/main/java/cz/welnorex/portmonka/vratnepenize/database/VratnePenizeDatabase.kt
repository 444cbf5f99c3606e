/*
 * Room database for the cashback feature with tables for four entities; stored values are mapped
 * through Converters, and data is reached through the store and cashback DAOs.
 */
package cz.welnorex.portmonka.vratnepenize.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cz.welnorex.portmonka.data.general.Converters
import dao.CashbackDao
import dao.StoreDao
import entity.Cashback
import entity.Store
import entity.StoreCategory
import entity.Transaction

/**
 * Room requires version to be raised whenever any of these entities changes shape, and
 * exportSchema false stops schema files from being written.
 */
@Database(entities = [Store::class, Cashback::class, Transaction::class, StoreCategory::class], version = 3, exportSchema = false)
@TypeConverters(Converters::class)
abstract class VratnePenizeDatabase : RoomDatabase() {
    companion object {
        const val DATABASE_NAME = "vratne_penize_database"
    }
    abstract fun storeDao(): StoreDao
    abstract fun cashbackDao(): CashbackDao
}
