/*
 * Declares the Room database for passes with their fields, localized fields, locations, store
 * identifiers, update records and location importance, all reached through one DAO.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.pass.db.PassAssociatedStoreIdentifier
import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity
import app.pass.db.PassLastUpdateEntity
import app.pass.db.PassLocaleFieldEntity
import app.pass.db.PassLocationEntity
import app.pass.db.PassLocationImportanceEntity
import app.pass.db.PassTypeLastUpdateEntity
import app.pass.db.PassUpdateEntity

/**
 * Changing any entity requires raising version, and Room then needs a migration to open existing
 * files.
 */
@Database(
    entities = [PassEntity::class, PassLastUpdateEntity::class, PassUpdateEntity::class, PassFieldEntity::class, PassLocaleFieldEntity::class, PassLocationEntity::class, PassAssociatedStoreIdentifier::class, PassTypeLastUpdateEntity::class, PassLocationImportanceEntity::class],
    exportSchema = true,
    version = 6
)
/**
 * Both converter sets are registered, so entity columns may use types from either.
 */
@TypeConverters(Converters::class, cz.welnorex.portmonka.data.general.Converters::class)
abstract class PassDatabase : RoomDatabase() {

    abstract fun passDao(): PassDao

    companion object {
        const val DATABASE_NAME = "pass_database"
    }
}
