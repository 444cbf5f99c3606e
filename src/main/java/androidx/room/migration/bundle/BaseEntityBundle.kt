/*
 * Describes one table in a Room schema bundle and builds the SQL used to rebuild it. A table is
 * recreated under a "_new_" name with the same create statement, and renameToOriginal then gives
 * it back its own name. Subclasses supply the table data and their own create queries.
 */
package androidx.room.migration.bundle

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

@Serializable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class BaseEntityBundle {
    abstract val tableName: String

    abstract val createSql: String

    abstract val fields: List<FieldBundle>
    abstract val primaryKey: PrimaryKeyBundle
    abstract val indices: List<IndexBundle>

    abstract val foreignKeys: List<ForeignKeyBundle>

    /**
     * For tableName "users" this gives "_new_users".
     */
    val newTableName: String
        get() = NEW_TABLE_PREFIX + tableName

    /**
     * Built once on first use; if two fields share a column name, the later field wins.
     */
    val fieldsByColumnName: Map<String, FieldBundle> by lazy {
        fields.associateBy { it.columnName }
    }

    abstract fun buildCreateQueries(): List<String>

    fun createTable(): String {
        return BundleUtil.replaceTableName(createSql, tableName)
    }

    fun createNewTable(): String {
        return BundleUtil.replaceTableName(createSql, newTableName)
    }

    /**
     * For tableName users this gives ALTER TABLE _new_users RENAME TO users.
     */
    fun renameToOriginal(): String {
        return "ALTER TABLE $newTableName RENAME TO $tableName"
    }

    companion object {
        const val NEW_TABLE_PREFIX: String = "_new_"
    }
}
