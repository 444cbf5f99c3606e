/*
 * Concrete Room database behind PassItemSettingsDatabase with the single pass_list_settings_table.
 * It clears and tracks only that table, hands opening to PassItemSettingsOpenDelegate and builds
 * the DAO once, on first request.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class PassItemSettingsDatabase_Impl : PassItemSettingsDatabase() {
    /**
     * Synchronized lazy, so concurrent first calls still share one PassItemSettingsDaoImpl.
     */
    private val _passItemSettingsDao: Lazy<PassItemSettingsDao> = lazy { PassItemSettingsDaoImpl(this) }

    public override fun clearAllTables() {
        // False marks the table as having no foreign keys.
        performClear(false, "pass_list_settings_table")
    }

    /**
     * No auto migrations are declared, so an empty list is returned.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Only this table is observed; a new entity needs its table added here and in
        // clearAllTables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "pass_list_settings_table")
    }

    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    public override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return PassItemSettingsOpenDelegate(this)
    }

    override fun passItemSettingsDao(): PassItemSettingsDao {
        return _passItemSettingsDao.value
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[PassItemSettingsDao::class] = emptyList()
        return map
    }
}
