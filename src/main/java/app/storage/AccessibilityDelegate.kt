/*
 * Writes a WidgetEntity as one row of the widgets table through Room's insertion adapter.
 * createQuery supplies an INSERT OR REPLACE statement with 25 placeholders, and bind fills them
 * from the entity's fields in the same column order. Absent text and numbers become SQL NULL and
 * booleans become 1 or 0. The experience type is stored as text and the update date as epoch
 * milliseconds. The URL map and the mobile props list are flattened into strings.
 */
package app.storage

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.model.ExperienceType
import app.model.WidgetType
import app.story.WidgetEntity
import com.calbedex.android_sdk.db.StorifymeDatabase_Impl
import org.json.JSONObject

internal class AccessibilityDelegate(
    val database: DaoRegistry,
    impl: StorifymeDatabase_Impl,
) : EntityInsertionAdapter<WidgetEntity>(impl) {
  /**
   * Placeholder n matches the nth column listed, so adding or reordering a column needs the same
   * change to the indexes in bind.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `widgets` (`id`,`accountId`,`arrowStyle`,`autoplay`,`autoplayDelay`,`backgroundColor`,`itemEffect`,`name`,`openLinksInModal`,`openLinksInModalDesktop`,`planName`,`published`,`showTitle`,`skipBookend`,`tags`,`contentType`,`defaultDirection`,`type`,`experienceType`,`widgetTitle`,`updatedAt`,`additionalProps`,`altCdnUrls`,`gridColumnsCount`,`additionalPropsMobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: WidgetEntity) {
    statement.bindLong(1, entity.id)
    if (entity.accountId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.accountId)
    }
    if (entity.arrowStyle == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.arrowStyle)
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0; the other flag columns
    // follow the same rule.
    statement.bindLong(4, if (entity.autoplay) 1L else 0L)
    statement.bindLong(5, entity.autoplayDelay)
    if (entity.backgroundColor == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.backgroundColor)
    }
    if (entity.itemEffect == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, entity.itemEffect)
    }
    if (entity.name == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, entity.name)
    }
    statement.bindLong(9, if (entity.openLinksInModal) 1L else 0L)
    statement.bindLong(10, if (entity.openLinksInModalDesktop) 1L else 0L)
    if (entity.planName == null) {
      statement.bindNull(11)
    } else {
      statement.bindString(11, entity.planName)
    }
    statement.bindLong(12, if (entity.published) 1L else 0L)
    statement.bindLong(13, if (entity.showTitle) 1L else 0L)
    statement.bindLong(14, if (entity.skipBookend) 1L else 0L)
    if (entity.tags == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, entity.tags)
    }
    if (entity.contentType == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, entity.contentType)
    }
    if (entity.defaultDirection == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, entity.defaultDirection)
    }
    // Carousel widgets are stored as 0, every other type as 1.
    statement.bindLong(18, if (entity.type == WidgetType.CAROUSEL) 0L else 1L)
    // Only STORY and SHORTS map to text; any other value makes bind throw
    // IllegalArgumentException, so the insert fails.
    val _tmpexperienceType: ExperienceType? = entity.experienceType
    if (_tmpexperienceType == null) {
      statement.bindNull(19)
    } else {
      statement.bindString(19, when(_tmpexperienceType) {
        ExperienceType.STORY -> "STORY"
        ExperienceType.SHORTS -> "SHORTS"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_tmpexperienceType")
      })
    }
    if (entity.widgetTitle == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, entity.widgetTitle)
    }
    // The date is stored as milliseconds since the epoch from getTime, or as NULL when it is
    // absent.
    val _tmp: Long? = entity.updatedAt?.getTime()
    if (_tmp == null) {
      statement.bindNull(21)
    } else {
      statement.bindLong(21, _tmp)
    }
    if (entity.additionalProps == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, entity.additionalProps)
    }
    // A null map is replaced by an empty one, so this column is never NULL; a widget with no
    // alternate URLs stores "{}".
    val altCdnUrl = JSONObject(entity.altCdnUrls ?: emptyMap())
    statement.bindString(23, altCdnUrl.toString())
    if (entity.gridColumnsCount == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, entity.gridColumnsCount.toLong())
    }
    if (entity.additionalPropsMobile == null) {
      statement.bindNull(25)
    } else {
      // The list is flattened to one comma-separated string, so ["a", "b"] is stored as "a,b".
      val _tmp_1: String = entity.additionalPropsMobile.joinToString(separator = ",")
      statement.bindString(25, _tmp_1)
    }
  }
}
