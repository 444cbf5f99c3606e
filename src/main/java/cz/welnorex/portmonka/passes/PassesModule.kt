/*
 * Declares the Koin definitions for the passes feature and, in the PassesModule object, a second
 * module whose single PassDatabase is built by Room. The top-level passesModule val and the
 * private passesModule inside the object are separate modules with the same name, and
 * getPassesModule returns only the private one. Room chains the migration objects by their start
 * and end versions, so every step from version 1 up to 6 must be listed.
 */
package cz.welnorex.portmonka.passes

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.koin.MapCallbackDispatcher
import brightness.AdaptableBrightnessInterface
import cz.welnorex.portmonka.base.AdaptableBrightnessInterfaceImpl
import cz.welnorex.portmonka.passes.geofence.GeofenceManager
import cz.welnorex.portmonka.passes.geofence.GeofenceNotificationManager
import cz.welnorex.portmonka.passes.persistence.PassDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The passes wallet's Koin definitions, which the app's start loads (AppModules): the pass APIs,
 * database, DAOs, store and repository and the screens' view models (MapCallbackDispatcher's module
 * branch), the location reminders, and the full-brightness helper of the pass front and back.
 */
val passesModule: Module = module {
    MapCallbackDispatcher(9).invoke(this)
    // single keeps one GeofenceManager per Koin application; its dependency is resolved when it is
    // first requested.
    single { GeofenceManager(get()) }
    // androidContext() throws unless the Android context was supplied when Koin was started.
    single { GeofenceNotificationManager(androidContext()) }
    // A factory gives a new instance on each request; binding it to the interface type is what
    // lets scope.get(AdaptableBrightnessInterface::class) in the view model factories resolve
    // here.
    factory<AdaptableBrightnessInterface> { AdaptableBrightnessInterfaceImpl(get()) }
}

object PassesModule {

    /**
     * single makes every request share one database instance; the ParametersHolder it is passed on
     * to providePassDatabase is not read there.
     */
    private val passesModule = module {
        single { providePassDatabase(this, it) }
    }

    /**
     * Rows that already exist get voided set to 0 and expirationDate set to NULL.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE pass_table ADD COLUMN `voided` INTEGER DEFAULT 0;")
            db.execSQL("ALTER TABLE pass_table ADD COLUMN `expirationDate` TEXT DEFAULT NULL;")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rows that already exist get sharingProhibited set to 1.
            db.execSQL("ALTER TABLE pass_table ADD COLUMN `sharingProhibited` INTEGER DEFAULT 1;")
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Room checks the migrated schema against the entity definitions and throws on a
            // mismatch, so this SQL has to match the entity exactly; the key allows one row per
            // package URL per pass.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `pass_associated_stores_identifiers_table` (
                    `passId` TEXT NOT NULL, 
                    `packageUrl` TEXT NOT NULL, 
                    `iconUrl` TEXT NOT NULL, 
                    `packageName` TEXT NOT NULL, 
                    `description` TEXT NOT NULL, 
                    PRIMARY KEY(`packageUrl`, `passId`), 
                    FOREIGN KEY(`passId`) REFERENCES `pass_table`(`uuid`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE
                    )
                """)
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Holds a single timestamp row per pass type ID, stored as text.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `pass_type_last_update` (
                    `passTypeId` TEXT NOT NULL, 
                    `timestamp` TEXT NOT NULL, 
                    PRIMARY KEY(`passTypeId`)
                    )
                """)
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Rows that already exist get maxDistance set to 1.
            db.execSQL("ALTER TABLE pass_table ADD COLUMN `maxDistance` INTEGER DEFAULT 1;")

            // Because the key is pass plus coordinates, a pass can hold several locations but only
            // one row at a given latitude and longitude.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `pass_location_table` (
                    `passId` TEXT NOT NULL, 
                    `latitude` REAL NOT NULL, 
                    `longitude` REAL NOT NULL, 
                    `titleText` TEXT NOT NULL, 
                    `relevantText` TEXT NOT NULL, 
                    `radius` INTEGER, 
                    `isActive` INTEGER, 
                    PRIMARY KEY(`passId`, `latitude`, `longitude`), 
                    FOREIGN KEY(`passId`) REFERENCES `pass_table`(`uuid`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE
                    )
                """)

            // passId alone is the key, so each pass has at most one importance value.
            db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `pass_location_importance_table` (
                    `passId` TEXT NOT NULL, 
                    `importance` INTEGER NOT NULL, 
                    PRIMARY KEY(`passId`), 
                    FOREIGN KEY(`passId`) REFERENCES `pass_table`(`uuid`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE
                    )
                """)
        }
    }

    /**
     * For example, a database at version 3 runs MIGRATION_3_4, then MIGRATION_4_5, then
     * MIGRATION_5_6.
     */
    private val ALL_MIGRATIONS = arrayOf(
        MIGRATION_1_2,
        MIGRATION_2_3,
        MIGRATION_3_4,
        MIGRATION_4_5,
        MIGRATION_5_6
    )

    /**
     * Each call builds a fresh Room database named pass_database from the scope's Android context;
     * the single above keeps it to one call.
     */
    fun providePassDatabase(scope: Scope, parameters: ParametersHolder): PassDatabase {
        val builder = Room.databaseBuilder(
            scope.androidContext(),
            PassDatabase::class.java, "pass_database"
        )
        // The spread operator passes the array as the varargs list.
        builder.addMigrations(*ALL_MIGRATIONS)
        return builder.build()
    }

    /**
     * Returns the private module holding the PassDatabase single, not the top-level passesModule
     * val.
     */
    fun getPassesModule(): Module = passesModule

}
