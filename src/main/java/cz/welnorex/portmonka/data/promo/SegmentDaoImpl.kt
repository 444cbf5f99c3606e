/*
 * Room DAO implementation that stores promo segments in `promo_segment_entity`. Reads come back as
 * a `Flow` that reruns the query whenever that table changes. Writes run through `performBlocking`
 * on the calling thread. `insertSegments` chains `deleteAll` and `insertAll`, and
 * `SegmentInsertAdapter` binds each entity to its insert statement.
 */
package cz.welnorex.portmonka.data.promo

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class SegmentDaoImpl(private val db: RoomDatabase) : SegmentDao {

    private val insertAdapterOfSegmentEntity: EntityInsertAdapter<SegmentEntity> = SegmentInsertAdapter()

    /**
     * The table name array tells Room which table to watch, so every write there makes the flow
     * emit a fresh list.
     */
    override fun getAllSegments(): Flow<List<SegmentEntity>> = createFlow(db, false, arrayOf("promo_segment_entity")) { _connection ->
        val _sql: String = "SELECT * FROM promo_segment_entity"
        // `use` closes the statement even if reading a row throws.
        _connection.prepare(_sql).use { _stmt ->
            buildList {
                while (_stmt.step()) {
                    // Column indices follow the `SELECT *` order: id, activeIconUrl,
                    // inactiveIconUrl, name, order. Integer columns are read as Long and narrowed
                    // to Int.
                    val _item: SegmentEntity = SegmentEntity(
                    id = _stmt.getLong(0).toInt(),
                    activeIconUrl = _stmt.getText(1),
                    inactiveIconUrl = _stmt.getText(2),
                    name = _stmt.getText(3),
                    order = _stmt.getLong(4).toInt(),
                    )
                    add(_item)
                }
            }
        }
    }

    /**
     * Replaces the stored segments with the list inside one transaction: either every segment is
     * stored or none is, and segments the backend dropped go.
     */
    override fun insertSegments(currentSegments: ArrayList<SegmentEntity>): Unit = performBlocking(db, false, true) { _ ->
        deleteAll()
        // Runs after the delete, so the table ends up holding exactly this list.
        insertAll(currentSegments)
    }

    override fun deleteAll() {
        // The flags open a write connection inside a transaction; the table watcher is notified of
        // the change.
        performBlocking(db, false, true) { _connection ->
            val _sql: String = "DELETE FROM promo_segment_entity"
            _connection.execSQL(_sql)
        }
    }

    /**
     * Inserts the segments, replacing rows of the same id; insertSegments clears the table first.
     */
    fun insertAll(segments: ArrayList<SegmentEntity>): Unit = performBlocking(db, false, true) { _connection ->
        insertAdapterOfSegmentEntity.insert(_connection, segments)
    }

    class SegmentInsertAdapter : EntityInsertAdapter<SegmentEntity>() {
        /**
         * `INSERT OR REPLACE` overwrites a row with the same id instead of failing, so duplicate
         * ids in one list keep only the last one.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `promo_segment_entity` (`id`,`activeIconUrl`,`inactiveIconUrl`,`name`,`order`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SegmentEntity) {
            // Bind indices are 1-based and match the column order in `createQuery`.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.activeIconUrl)
            statement.bindText(3, entity.inactiveIconUrl)
            statement.bindText(4, entity.name)
            statement.bindLong(5, entity.order.toLong())
        }
    }

    companion object {

        /**
         * Empty because every column is a plain Long or text value that needs no type converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
}
