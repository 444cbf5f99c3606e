/*
 * Declares a one-table Room database for pass list settings, version 1 without schema export,
 * using this package's Converters.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.pass.db.PassListSettingsEntity

@Database(entities = [PassListSettingsEntity::class], exportSchema = false, version = 1)
@TypeConverters(Converters::class)
abstract class PassItemSettingsDatabase : RoomDatabase() {

    abstract fun passItemSettingsDao(): PassItemSettingsDao
}
