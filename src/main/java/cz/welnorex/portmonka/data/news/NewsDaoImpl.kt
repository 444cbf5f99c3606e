/*
 * Implements NewsDao with hand-written SQL run on RoomDatabase connections. An insert adapter
 * binds a NewsEntity to twelve placeholders in column order. deleteAll and updateOpenedAt run as
 * blocking writes inside a transaction, and getAll runs as a blocking read-only query that builds
 * entities row by row. Dates pass through one shared Converters instance as text in both
 * directions. The opening update and the read both limit rows to the userId of the first
 * session_entity row.
 */
package cz.welnorex.portmonka.data.news

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.general.Converters
import kotlin.reflect.KClass
import org.threeten.bp.ZonedDateTime

internal class NewsDaoImpl(
    private val __db: RoomDatabase,
) : NewsDao() {
    /**
     * Turns ZonedDateTime into the text stored in the date columns and back again, for every date
     * bound or read below.
     */
    private val __generalTypeConverters = Converters()
    /**
     * INSERT OR REPLACE overwrites an existing row with the same id and userId instead of failing
     * on the primary key.
     */
    private val __insertAdapterOfNewsEntity =
        object : EntityInsertAdapter<NewsEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `news_entity` (`id`,`userId`,`title`,`description`,`body`,`image`,`urlSchema`,`actionTitle`,`notifyLocally`,`publishedAt`,`expiresAt`,`openedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder indexes are 1-based and follow the column list in createQuery, so
            // reordering either one without the other writes values into the wrong columns.
            protected override fun bind(
                statement: SQLiteStatement,
                entity: NewsEntity,
            ) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.userId)
                statement.bindText(3, entity.title)
                // Nullable fields bind NULL explicitly because bindText takes a non-null String;
                // the same pattern repeats for indexes 5 to 8.
                val _tmpDescription = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpDescription)
                }
                val _tmpBody = entity.body
                if (_tmpBody == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpBody)
                }
                val _tmpImage = entity.image
                if (_tmpImage == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpImage)
                }
                val _tmpUrlSchema = entity.urlSchema
                if (_tmpUrlSchema == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpUrlSchema)
                }
                val _tmpActionTitle = entity.actionTitle
                if (_tmpActionTitle == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpActionTitle)
                }
                // SQLite has no boolean type, so notifyLocally is stored as 1 or 0, and getAll
                // reads any non-zero value back as true.
                val _tmp = if (entity.notifyLocally) 1L else 0L
                statement.bindLong(9, _tmp)
                // Each date goes through the converter and binds NULL when the converter returns
                // null, the same way for all three date columns.
                val _tmp_1 = __generalTypeConverters.fromZonedDateTime(entity.publishedAt)
                if (_tmp_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_1)
                }
                val _tmp_2 = __generalTypeConverters.fromZonedDateTime(entity.expiresAt)
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
                val _tmp_3 = __generalTypeConverters.fromZonedDateTime(entity.openedAt)
                if (_tmp_3 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmp_3)
                }
            }
        }

    override fun deleteAll() {
        // The flags request a writable connection inside a transaction, held for the length of
        // this blocking call.
        performBlocking(__db, false, true) { _connection ->
            val _sql = "DELETE FROM news_entity"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    override fun updateOpenedAt(newsId: Long, openedAt: ZonedDateTime) {
        performBlocking(__db, false, true) { _connection ->
            val _sql = "UPDATE news_entity SET openedAt = ? WHERE id = ? AND userId = (SELECT userId FROM session_entity LIMIT 1)"
            _connection.prepare(_sql).use { _stmt ->
                val _tmp = __generalTypeConverters.fromZonedDateTime(openedAt)
                if (_tmp == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmp)
                }
                // Bindings follow the placeholder order: openedAt at 1, newsId at 2.
                _stmt.bindLong(2, newsId)
                _stmt.step()
            }
        }
    }

    override fun getAll(): List<NewsEntity> {
        // Ordering compares the stored publishedAt text, so newest first holds only as far as the
        // converter's text sorts in time order.
        val _sql = "SELECT * FROM news_entity WHERE userId = (SELECT userId FROM session_entity LIMIT 1) ORDER BY publishedAt DESC"
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfUrlSchema = getColumnIndexOrThrow(_stmt, "urlSchema")
                val _columnIndexOfActionTitle = getColumnIndexOrThrow(_stmt, "actionTitle")
                val _columnIndexOfNotifyLocally = getColumnIndexOrThrow(_stmt, "notifyLocally")
                val _columnIndexOfPublishedAt = getColumnIndexOrThrow(_stmt, "publishedAt")
                val _columnIndexOfExpiresAt = getColumnIndexOrThrow(_stmt, "expiresAt")
                val _columnIndexOfOpenedAt = getColumnIndexOrThrow(_stmt, "openedAt")
                val _result = mutableListOf<NewsEntity>()
                while (_stmt.step()) {
                    // Returns null for SQL NULL rather than calling getText on a null column.
                    fun text(index: Int): String? = if (_stmt.isNull(index)) null else _stmt.getText(index)
                    // The two dates every row has throw when NULL, as Room's own readers do.
                    val _tmpPublishedAt = __generalTypeConverters.toZonedDateTime(text(_columnIndexOfPublishedAt))
                        ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    val _tmpExpiresAt = __generalTypeConverters.toZonedDateTime(text(_columnIndexOfExpiresAt))
                        ?: error("Expected NON-NULL 'org.threeten.bp.ZonedDateTime', but it was NULL.")
                    _result.add(
                        NewsEntity(
                            id = _stmt.getLong(_columnIndexOfId),
                            userId = _stmt.getLong(_columnIndexOfUserId),
                            title = _stmt.getText(_columnIndexOfTitle),
                            description = text(_columnIndexOfDescription),
                            body = text(_columnIndexOfBody),
                            image = text(_columnIndexOfImage),
                            urlSchema = text(_columnIndexOfUrlSchema),
                            actionTitle = text(_columnIndexOfActionTitle),
                            notifyLocally = _stmt.getLong(_columnIndexOfNotifyLocally) != 0L,
                            publishedAt = _tmpPublishedAt,
                            expiresAt = _tmpExpiresAt,
                            openedAt = __generalTypeConverters.toZonedDateTime(text(_columnIndexOfOpenedAt)),
                        )
                    )
                }
                // With no matching rows, including when session_entity is empty, the list comes
                // back empty.
                _result
            }
        }
    }

    public companion object {

        /**
         * The list is empty; the one converter this class needs is created in its own field.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    }
}
