/*
 * Concrete Room database behind PassDatabase. It names the nine pass tables for clearing and
 * change tracking, hands opening to PassDatabaseOpenDelegate and builds the DAO lazily. It
 * declares no auto migrations and no extra converter classes.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class PassDatabase_Impl : PassDatabase() {
    /**
     * Kotlin lazy is synchronized by default, so one PassDaoImpl is built on the first passDao
     * call and reused by every later call on this instance.
     */
    private val _passDao: Lazy<PassDao> = lazy { PassDaoImpl(this) }

    public override fun clearAllTables() {
        // True marks that these tables use foreign keys, unlike the settings database, which
        // passes false; keep this list in step with the entities.
        performClear(true, "pass_table", "pass_last_update", "pass_update", "pass_field_table", "pass_field_locale_table", "pass_location_table", "pass_associated_stores_identifiers_table", "pass_type_last_update", "pass_location_importance_table")
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Every table is registered, so observers of any of them are told about writes; no shadow
        // tables or views exist, so both maps stay empty.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "pass_table", "pass_last_update", "pass_update", "pass_field_table", "pass_field_locale_table", "pass_location_table", "pass_associated_stores_identifiers_table", "pass_type_last_update", "pass_location_importance_table")
    }

    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    public override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return PassDatabaseOpenDelegate(this)
    }

    override fun passDao(): PassDao {
        return _passDao.value
    }

    /**
     * No auto migrations exist, so no spec classes are required.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[PassDao::class] = emptyList()
        return map
    }
}
