/*
 * Writes a ConfigurationEntity, the display settings tied to a widgetId, as one row of the
 * configurations table through Room's insertion adapter. createQuery gives an INSERT OR REPLACE
 * statement with 51 placeholders, and bind fills them in the same order as the column list. Absent
 * strings bind NULL, numeric sizes are converted to long, and booleans become 1 or 0. Enum-like
 * settings are stored through their value text. Label and story text positions are lowercased
 * before they are stored, while text and header alignment keep their value unchanged.
 */
package app.storage

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.story.ConfigurationEntity
import com.calbedex.android_sdk.db.StorifymeDatabase_Impl
import java.util.Locale

internal class ConfigInserter(
    val database: DaoRegistry,
    impl: StorifymeDatabase_Impl,
) : EntityInsertionAdapter<ConfigurationEntity>(impl) {
  /**
   * A row that clashes with an existing key replaces it instead of failing the insert. Placeholder
   * n maps to the nth column, so any change to this column list must be mirrored in the indexes
   * used by bind.
   */
  override fun createQuery(): String =
      "INSERT OR REPLACE INTO `configurations` (`widgetId`,`background`,`itemImgHeight`,`itemImgWidth`,`itemRadius`,`itemRadiusUnit`,`itemFontSize`,`itemColor`,`itemTextAlign`,`itemTitleShow`,`itemBorderWidth`,`itemBorderColor`,`itemBorderPadding`,`itemOverlayColor`,`itemOverlayOpacity`,`itemSeenOpacity`,`itemSeenBorderColor`,`itemSeenBorderWidth`,`itemMarkAsSeen`,`itemLiveLabel`,`itemLiveBackground`,`itemLiveColor`,`itemLiveLabelSize`,`itemLiveBorderWidth`,`itemLiveBorderColor`,`itemLiveLabelPosition`,`itemNewLabelShow`,`itemNewLabel`,`itemNewBackground`,`itemNewColor`,`itemNewLabelPosition`,`itemNewLabelSize`,`borderRadius`,`borderWidth`,`borderColor`,`title`,`showTitle`,`titleSize`,`titleColor`,`storyTextPosition`,`verticalSpacing`,`horizontalSpacing`,`itemsGap`,`headerBorderSize`,`headerBorderColor`,`headerAlign`,`modalBackground`,`modalBtnWidth`,`modalBtnHeight`,`modalBtnBackground`,`modalBtnFill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes are 1-based and must follow the column list exactly, because bind is the only place
   * where values are matched to columns.
   */
  override fun bind(statement: SupportSQLiteStatement, entity: ConfigurationEntity) {
    statement.bindLong(1, entity.widgetId)
    if (entity.background == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.background)
    }
    // Sizes are converted with toLong because the statement binds integer values only as long.
    statement.bindLong(3, entity.itemImgHeight.toLong())
    statement.bindLong(4, entity.itemImgWidth.toLong())
    statement.bindLong(5, entity.itemRadius.toLong())
    if (entity.itemRadiusUnit == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.itemRadiusUnit)
    }
    statement.bindLong(7, entity.itemFontSize.toLong())
    if (entity.itemColor == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, entity.itemColor)
    }
    // itemTextAlign is read without a null check, but its value may be null, in which case the
    // column is NULL.
    val _tmptextAlign: String? = entity.itemTextAlign.value
    if (_tmptextAlign == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmptextAlign)
    }
    // Flags are stored as 1 for true and 0 for false, because SQLite has no boolean column type.
    statement.bindLong(10, if (entity.itemTitleShow) 1L else 0L)
    statement.bindLong(11, entity.itemBorderWidth.toLong())
    if (entity.itemBorderColor == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, entity.itemBorderColor)
    }
    statement.bindLong(13, entity.itemBorderPadding.toLong())
    if (entity.itemOverlayColor == null) {
      statement.bindNull(14)
    } else {
      statement.bindString(14, entity.itemOverlayColor)
    }
    statement.bindLong(15, entity.itemOverlayOpacity.toLong())
    statement.bindLong(16, entity.itemSeenOpacity.toLong())
    if (entity.itemSeenBorderColor == null) {
      statement.bindNull(17)
    } else {
      statement.bindString(17, entity.itemSeenBorderColor)
    }
    statement.bindLong(18, entity.itemSeenBorderWidth.toLong())
    statement.bindLong(19, if (entity.itemMarkAsSeen) 1L else 0L)
    if (entity.itemLiveLabel == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, entity.itemLiveLabel)
    }
    if (entity.itemLiveBackground == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, entity.itemLiveBackground)
    }
    if (entity.itemLiveColor == null) {
      statement.bindNull(22)
    } else {
      statement.bindString(22, entity.itemLiveColor)
    }
    statement.bindLong(23, entity.itemLiveLabelSize.toLong())
    statement.bindLong(24, entity.itemLiveBorderWidth.toLong())
    if (entity.itemLiveBorderColor == null) {
      statement.bindNull(25)
    } else {
      statement.bindString(25, entity.itemLiveBorderColor)
    }
    // The position's value text is lowercased with Locale.ROOT so that the stored text does not
    // depend on the device language. For example, a value of "TOP" is stored as "top", and a
    // missing position or value gives NULL.
    val _tmpitemLiveLabelPosition: String? = entity.itemLiveLabelPosition?.value?.lowercase(Locale.ROOT)
    if (_tmpitemLiveLabelPosition == null) {
      statement.bindNull(26)
    } else {
      statement.bindString(26, _tmpitemLiveLabelPosition)
    }
    statement.bindLong(27, if (entity.itemNewLabelShow) 1L else 0L)
    if (entity.itemNewLabel == null) {
      statement.bindNull(28)
    } else {
      statement.bindString(28, entity.itemNewLabel)
    }
    if (entity.itemNewBackground == null) {
      statement.bindNull(29)
    } else {
      statement.bindString(29, entity.itemNewBackground)
    }
    if (entity.itemNewColor == null) {
      statement.bindNull(30)
    } else {
      statement.bindString(30, entity.itemNewColor)
    }
    // The new label position follows the same lowercasing and NULL rule as the live label
    // position.
    val _tmpitemNewLabelPosition: String? = entity.itemNewLabelPosition?.value?.lowercase(Locale.ROOT)
    if (_tmpitemNewLabelPosition == null) {
      statement.bindNull(31)
    } else {
      statement.bindString(31, _tmpitemNewLabelPosition)
    }
    statement.bindLong(32, entity.itemNewLabelSize.toLong())
    statement.bindLong(33, entity.borderRadius.toLong())
    statement.bindLong(34, entity.borderWidth.toLong())
    if (entity.borderColor == null) {
      statement.bindNull(35)
    } else {
      statement.bindString(35, entity.borderColor)
    }
    if (entity.title == null) {
      statement.bindNull(36)
    } else {
      statement.bindString(36, entity.title)
    }
    statement.bindLong(37, if (entity.showTitle) 1L else 0L)
    statement.bindLong(38, entity.titleSize.toLong())
    if (entity.titleColor == null) {
      statement.bindNull(39)
    } else {
      statement.bindString(39, entity.titleColor)
    }
    // The story text position is lowercased in the same way, so readers of this column always see
    // lowercase text whatever case the value used.
    val _tmpstoryTextPosition: String? = entity.storyTextPosition?.value?.lowercase(Locale.ROOT)
    if (_tmpstoryTextPosition == null) {
      statement.bindNull(40)
    } else {
      statement.bindString(40, _tmpstoryTextPosition)
    }
    statement.bindLong(41, entity.verticalSpacing.toLong())
    statement.bindLong(42, entity.horizontalSpacing.toLong())
    statement.bindLong(43, entity.itemsGap.toLong())
    statement.bindLong(44, entity.headerBorderSize.toLong())
    if (entity.headerBorderColor == null) {
      statement.bindNull(45)
    } else {
      statement.bindString(45, entity.headerBorderColor)
    }
    // Unlike the position columns, header alignment is stored exactly as its value, with no
    // lowercasing, and NULL when the value is null.
    val _tmpheaderAlign: String? = entity.headerAlign.value
    if (_tmpheaderAlign == null) {
      statement.bindNull(46)
    } else {
      statement.bindString(46, _tmpheaderAlign)
    }
    if (entity.modalBackground == null) {
      statement.bindNull(47)
    } else {
      statement.bindString(47, entity.modalBackground)
    }
    statement.bindLong(48, entity.modalBtnWidth.toLong())
    statement.bindLong(49, entity.modalBtnHeight.toLong())
    if (entity.modalBtnBackground == null) {
      statement.bindNull(50)
    } else {
      statement.bindString(50, entity.modalBtnBackground)
    }
    if (entity.modalBtnFill == null) {
      statement.bindNull(51)
    } else {
      statement.bindString(51, entity.modalBtnFill)
    }
  }
}
