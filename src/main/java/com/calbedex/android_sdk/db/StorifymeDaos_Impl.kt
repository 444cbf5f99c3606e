/*
 * Maps the story widget tables to Kotlin objects for Room. Each DAO method runs on a connection
 * from performSuspending, prepares its SQL, binds parameters, steps through rows reading columns
 * by name, and closes the statement in finally. Writes use INSERT OR REPLACE adapters that bind
 * entity fields to numbered placeholders. WidgetDao_Impl writes a widget, its configuration and
 * its fonts in separate calls and reads them back, with the ads config, as one WidgetWithConfig.
 * StoryDao_Impl writes stories with their seen and presentation times and reads them joined. Enums
 * are stored by name, and dates, maps and lists pass through StorifymeConverters both ways.
 */
package com.calbedex.android_sdk.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.calbedex.model.StoryWithSeen
import app.calbedex.model.WidgetWithConfig
import app.layout.TextAlign2
import app.story.AdsConfigEntity
import app.story.BaseTemplateEntity
import app.story.ConfigurationEntity
import app.story.FontEntity
import app.story.PresentationEntity
import app.story.SeenEntity
import app.story.StoryEntity
import app.story.WidgetBaseTemplateEntity
import app.story.WidgetEntity
import app.widget.AdProvider
import app.widget.ExperienceType
import app.widget.HeaderAlign
import app.widget.ItemBackgroundType
import app.widget.LabelPosition
import app.widget.StoryType
import app.widget.WidgetType

// Room's implementations of the StorifymeDatabase DAOs, as its annotation processor writes them.

public class WidgetDao_Impl(private val __db: RoomDatabase) : WidgetDao {
  /**
   * One StorifymeConverters instance, shared by the insert adapters and the row readers, so a
   * Date, map or list is written and read back by the matching pair: fromDate/toDate,
   * fromMap/toMap, fromList/toList.
   */
  private val __converters: StorifymeConverters = StorifymeConverters()

  /**
   * Writes one widgets row with INSERT OR REPLACE. An existing row that conflicts on a unique or
   * primary key is deleted and this one is written in its place, so saving a widget again
   * overwrites it instead of failing.
   */
  private val __insertAdapterOfWidgetEntity: EntityInsertAdapter<WidgetEntity> = object : EntityInsertAdapter<WidgetEntity>() {
    // The 25 column names and 25 placeholders line up by position with bind indexes 1 to 25 below.
    // Adding or reordering a column means changing the list, the placeholders and every following
    // index together, or values land in the wrong columns.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `widgets` (`id`,`accountId`,`arrowStyle`,`autoplay`,`autoplayDelay`,`backgroundColor`,`itemEffect`,`name`,`openLinksInModal`,`openLinksInModalDesktop`,`planName`,`published`,`showTitle`,`skipBookend`,`tags`,`contentType`,`defaultDirection`,`type`,`experienceType`,`widgetTitle`,`updatedAt`,`additionalProps`,`altCdnUrls`,`gridColumnsCount`,`additionalPropsMobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // The binding rules every adapter here follows: a nullable field binds SQL NULL when null, a
    // Boolean binds 1 or 0, an Int is widened to Long, and an enum binds its constant name, which
    // the readers parse back with valueOf.
    override fun bind(statement: SQLiteStatement, entity: WidgetEntity) {
      // The id goes into column 1, the same value getWidget later matches with id = ? and uses as
      // widgetId for the relations.
      statement.bindLong(1, entity.id)
      (entity.accountId).let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
      (entity.arrowStyle).let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
      // For example, autoplay = true is stored as 1. __readWidgetEntity reads any nonzero value as
      // true, so 1 comes back as true and 0 as false.
      statement.bindLong(4, (if (entity.autoplay) 1L else 0L))
      // autoplayDelay is widened from Int to Long here and narrowed back with toInt on reading, so
      // every Int value round-trips unchanged.
      statement.bindLong(5, entity.autoplayDelay.toLong())
      (entity.backgroundColor).let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
      (entity.itemEffect).let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
      // name has no null branch because its field is non-null, and the reader likewise calls
      // getText on it without an isNull check.
      statement.bindText(8, entity.name)
      statement.bindLong(9, (if (entity.openLinksInModal) 1L else 0L))
      statement.bindLong(10, (if (entity.openLinksInModalDesktop) 1L else 0L))
      (entity.planName).let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
      statement.bindLong(12, (if (entity.published) 1L else 0L))
      statement.bindLong(13, (if (entity.showTitle) 1L else 0L))
      statement.bindLong(14, (if (entity.skipBookend) 1L else 0L))
      // tags and contentType are stored as the exact strings getWidget compares with =, so a
      // widget is found again only with the same two strings.
      statement.bindText(15, entity.tags)
      statement.bindText(16, entity.contentType)
      (entity.defaultDirection).let { if (it == null) statement.bindNull(17) else statement.bindText(17, it) }
      (entity.type?.name).let { if (it == null) statement.bindNull(18) else statement.bindText(18, it) }
      (entity.experienceType?.name).let { if (it == null) statement.bindNull(19) else statement.bindText(19, it) }
      (entity.widgetTitle).let { if (it == null) statement.bindNull(20) else statement.bindText(20, it) }
      (__converters.fromDate(entity.updatedAt)).let { if (it == null) statement.bindNull(21) else statement.bindLong(21, it) }
      (entity.additionalProps).let { if (it == null) statement.bindNull(22) else statement.bindText(22, it) }
      (__converters.fromMap(entity.altCdnUrls)).let { if (it == null) statement.bindNull(23) else statement.bindText(23, it) }
      (entity.gridColumnsCount?.toLong()).let { if (it == null) statement.bindNull(24) else statement.bindLong(24, it) }
      (__converters.fromList(entity.additionalPropsMobile)).let { if (it == null) statement.bindNull(25) else statement.bindText(25, it) }
    }
  }

  /**
   * Writes one configurations row with the same replace-on-conflict behaviour. Its widgetId in
   * column 1 is what getWidget matches against the widget's id to find the configuration it
   * requires.
   */
  private val __insertAdapterOfConfigurationEntity: EntityInsertAdapter<ConfigurationEntity> = object : EntityInsertAdapter<ConfigurationEntity>() {
    // 51 column names and 51 placeholders, matched by position to indexes 1 to 51 in bind.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `configurations` (`widgetId`,`background`,`itemImgHeight`,`itemImgWidth`,`itemRadius`,`itemRadiusUnit`,`itemFontSize`,`itemColor`,`itemTextAlign`,`itemTitleShow`,`itemBorderWidth`,`itemBorderColor`,`itemBorderPadding`,`itemOverlayColor`,`itemOverlayOpacity`,`itemSeenOpacity`,`itemSeenBorderColor`,`itemSeenBorderWidth`,`itemMarkAsSeen`,`itemLiveLabel`,`itemLiveBackground`,`itemLiveColor`,`itemLiveLabelSize`,`itemLiveBorderWidth`,`itemLiveBorderColor`,`itemLiveLabelPosition`,`itemNewLabelShow`,`itemNewLabel`,`itemNewBackground`,`itemNewColor`,`itemNewLabelPosition`,`itemNewLabelSize`,`borderRadius`,`borderWidth`,`borderColor`,`title`,`showTitle`,`titleSize`,`titleColor`,`storyTextPosition`,`verticalSpacing`,`horizontalSpacing`,`itemsGap`,`headerBorderSize`,`headerBorderColor`,`headerAlign`,`modalBackground`,`modalBtnWidth`,`modalBtnHeight`,`modalBtnBackground`,`modalBtnFill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Follows the same binding rules as the widget adapter. The enum fields itemTextAlign,
    // itemLiveLabelPosition, itemNewLabelPosition, storyTextPosition and headerAlign are stored by
    // constant name.
    override fun bind(statement: SQLiteStatement, entity: ConfigurationEntity) {
      statement.bindLong(1, entity.widgetId)
      (entity.background).let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
      // Sizes, widths, radii, opacities and spacings are Int fields widened to Long here.
      // __readConfigurationEntity narrows each back with toInt.
      statement.bindLong(3, entity.itemImgHeight.toLong())
      statement.bindLong(4, entity.itemImgWidth.toLong())
      statement.bindLong(5, entity.itemRadius.toLong())
      (entity.itemRadiusUnit).let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
      statement.bindLong(7, entity.itemFontSize.toLong())
      (entity.itemColor).let { if (it == null) statement.bindNull(8) else statement.bindText(8, it) }
      (entity.itemTextAlign?.name).let { if (it == null) statement.bindNull(9) else statement.bindText(9, it) }
      // The Boolean flags of this row (itemTitleShow, itemMarkAsSeen, itemNewLabelShow, showTitle)
      // are stored as 1 or 0 and read back as != 0.
      statement.bindLong(10, (if (entity.itemTitleShow) 1L else 0L))
      statement.bindLong(11, entity.itemBorderWidth.toLong())
      (entity.itemBorderColor).let { if (it == null) statement.bindNull(12) else statement.bindText(12, it) }
      statement.bindLong(13, entity.itemBorderPadding.toLong())
      (entity.itemOverlayColor).let { if (it == null) statement.bindNull(14) else statement.bindText(14, it) }
      statement.bindLong(15, entity.itemOverlayOpacity.toLong())
      statement.bindLong(16, entity.itemSeenOpacity.toLong())
      (entity.itemSeenBorderColor).let { if (it == null) statement.bindNull(17) else statement.bindText(17, it) }
      statement.bindLong(18, entity.itemSeenBorderWidth.toLong())
      statement.bindLong(19, (if (entity.itemMarkAsSeen) 1L else 0L))
      (entity.itemLiveLabel).let { if (it == null) statement.bindNull(20) else statement.bindText(20, it) }
      (entity.itemLiveBackground).let { if (it == null) statement.bindNull(21) else statement.bindText(21, it) }
      (entity.itemLiveColor).let { if (it == null) statement.bindNull(22) else statement.bindText(22, it) }
      statement.bindLong(23, entity.itemLiveLabelSize.toLong())
      statement.bindLong(24, entity.itemLiveBorderWidth.toLong())
      (entity.itemLiveBorderColor).let { if (it == null) statement.bindNull(25) else statement.bindText(25, it) }
      (entity.itemLiveLabelPosition?.name).let { if (it == null) statement.bindNull(26) else statement.bindText(26, it) }
      statement.bindLong(27, (if (entity.itemNewLabelShow) 1L else 0L))
      (entity.itemNewLabel).let { if (it == null) statement.bindNull(28) else statement.bindText(28, it) }
      (entity.itemNewBackground).let { if (it == null) statement.bindNull(29) else statement.bindText(29, it) }
      (entity.itemNewColor).let { if (it == null) statement.bindNull(30) else statement.bindText(30, it) }
      (entity.itemNewLabelPosition?.name).let { if (it == null) statement.bindNull(31) else statement.bindText(31, it) }
      statement.bindLong(32, entity.itemNewLabelSize.toLong())
      statement.bindLong(33, entity.borderRadius.toLong())
      statement.bindLong(34, entity.borderWidth.toLong())
      (entity.borderColor).let { if (it == null) statement.bindNull(35) else statement.bindText(35, it) }
      (entity.title).let { if (it == null) statement.bindNull(36) else statement.bindText(36, it) }
      statement.bindLong(37, (if (entity.showTitle) 1L else 0L))
      statement.bindLong(38, entity.titleSize.toLong())
      (entity.titleColor).let { if (it == null) statement.bindNull(39) else statement.bindText(39, it) }
      (entity.storyTextPosition?.name).let { if (it == null) statement.bindNull(40) else statement.bindText(40, it) }
      statement.bindLong(41, entity.verticalSpacing.toLong())
      statement.bindLong(42, entity.horizontalSpacing.toLong())
      statement.bindLong(43, entity.itemsGap.toLong())
      statement.bindLong(44, entity.headerBorderSize.toLong())
      (entity.headerBorderColor).let { if (it == null) statement.bindNull(45) else statement.bindText(45, it) }
      (entity.headerAlign?.name).let { if (it == null) statement.bindNull(46) else statement.bindText(46, it) }
      (entity.modalBackground).let { if (it == null) statement.bindNull(47) else statement.bindText(47, it) }
      statement.bindLong(48, entity.modalBtnWidth.toLong())
      statement.bindLong(49, entity.modalBtnHeight.toLong())
      (entity.modalBtnBackground).let { if (it == null) statement.bindNull(50) else statement.bindText(50, it) }
      (entity.modalBtnFill).let { if (it == null) statement.bindNull(51) else statement.bindText(51, it) }
    }
  }

  /**
   * Writes one fonts row of five columns, where only fontId may be NULL. The other four columns
   * are bound directly from non-null fields.
   */
  private val __insertAdapterOfFontEntity: EntityInsertAdapter<FontEntity> = object : EntityInsertAdapter<FontEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `fonts` (`widgetId`,`configProperty`,`type`,`family`,`fontId`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: FontEntity) {
      // widgetId in column 1 links the font to its widget. getWidget collects every fonts row
      // carrying that widgetId.
      statement.bindLong(1, entity.widgetId)
      statement.bindText(2, entity.configProperty)
      statement.bindText(3, entity.type)
      statement.bindText(4, entity.family)
      (entity.fontId).let { if (it == null) statement.bindNull(5) else statement.bindText(5, it) }
    }
  }

  /**
   * Returns null when no widget row matches all four arguments at once. Because accountId is
   * compared with =, a row stored with a NULL accountId is never matched, since a comparison with
   * NULL is not true in SQL.
   */
  override suspend fun getWidget(id: Long, tags: String, contentType: String, accountId: String): WidgetWithConfig? {
    val _sql = "SELECT * FROM widgets WHERE id = ? AND tags = ? AND contentType = ? AND accountId = ?"
    // The widget and its three relations are read in one transaction.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally before any relation query runs, also when binding or
      // reading throws, so this method never has two of its statements open at once.
      val _widget: WidgetEntity? = try {
        _stmt.bindLong(1, id)
        _stmt.bindText(2, tags)
        _stmt.bindText(3, contentType)
        _stmt.bindText(4, accountId)
        // Only the first matching row is read. step returns false when nothing matches, which
        // gives null.
        if (_stmt.step()) __readWidgetEntity(_stmt) else null
      } finally {
        _stmt.close()
      }
      // Relations are queried only for a found widget, on the same connection and transaction,
      // with its id as the widgetId of the child tables. A missing widget returns null without
      // touching them.
      _widget?.let {
        // Room requires the non-null configuration relation to be present.
        val _configuration = __queryByWidgetId(_connection, "SELECT * FROM `configurations` WHERE `widgetId` = ?", it.id) { __readConfigurationEntity(it) }
          .firstOrNull() ?: error("Relationship item 'configuration' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'widgetId'.")
        // The ads config is optional: with no adConfigs row, firstOrNull leaves it null instead of
        // throwing as the configuration does. With several rows, only the first is used.
        val _adsConfig = __queryByWidgetId(_connection, "SELECT * FROM `adConfigs` WHERE `widgetId` = ?", it.id) { __readAdsConfigEntity(it) }.firstOrNull()
        // Every fonts row of the widget is kept, in the order SQLite returns them. A widget with
        // no fonts gets an empty list.
        val _fonts = __queryByWidgetId(_connection, "SELECT * FROM `fonts` WHERE `widgetId` = ?", it.id) { __readFontEntity(it) }
        // The fonts are copied into a new ArrayList before being handed to WidgetWithConfig.
        WidgetWithConfig(it, _configuration, _adsConfig, ArrayList(_fonts))
      }
    }
  }

  /**
   * Runs sql with its single placeholder bound to widgetId, maps each row with read and returns
   * them all. No rows give an empty list. Only index 1 is bound, so sql is expected to have
   * exactly one placeholder.
   */
  private fun <T> __queryByWidgetId(connection: SQLiteConnection, sql: String, widgetId: Long, read: (SQLiteStatement) -> T): List<T> {
    val _stmt = connection.prepare(sql)
    try {
      _stmt.bindLong(1, widgetId)
      val _result = mutableListOf<T>()
      // step advances one row per call and returns false past the last row, which ends the loop.
      while (_stmt.step()) {
        _result.add(read(_stmt))
      }
      return _result
    } finally {
      // Closing in finally releases the statement also when read throws, for example from
      // getColumnIndexOrThrow or an enum valueOf.
      _stmt.close()
    }
  }

  /**
   * Each insert method runs in its own write transaction, so a widget, its configuration and its
   * fonts are stored by three separate calls. A getWidget between storing the widget and storing
   * its configuration throws, because the configuration relation is required.
   */
  override suspend fun insertWidget(widget: WidgetEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWidgetEntity.insert(_connection, widget)
  }

  /**
   * Replaces a conflicting configurations row the same way the widget adapter does.
   */
  override suspend fun insertConfiguration(configuration: ConfigurationEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfConfigurationEntity.insert(_connection, configuration)
  }

  /**
   * Every font of the list goes in through the adapter inside one transaction. An empty list
   * writes nothing.
   */
  override suspend fun insertFonts(fonts: List<FontEntity>) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFontEntity.insert(_connection, fonts)
  }

  /**
   * Column indexes are looked up by name, so the order of columns that SELECT * returns does not
   * matter, and getColumnIndexOrThrow throws when a column is missing from the result. Every
   * reader below follows this pattern.
   */
  private fun __readWidgetEntity(_stmt: SQLiteStatement): WidgetEntity {
    val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _cAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
    val _cArrowStyle: Int = getColumnIndexOrThrow(_stmt, "arrowStyle")
    val _cAutoplay: Int = getColumnIndexOrThrow(_stmt, "autoplay")
    val _cAutoplayDelay: Int = getColumnIndexOrThrow(_stmt, "autoplayDelay")
    val _cBackgroundColor: Int = getColumnIndexOrThrow(_stmt, "backgroundColor")
    val _cItemEffect: Int = getColumnIndexOrThrow(_stmt, "itemEffect")
    val _cName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _cOpenLinksInModal: Int = getColumnIndexOrThrow(_stmt, "openLinksInModal")
    val _cOpenLinksInModalDesktop: Int = getColumnIndexOrThrow(_stmt, "openLinksInModalDesktop")
    val _cPlanName: Int = getColumnIndexOrThrow(_stmt, "planName")
    val _cPublished: Int = getColumnIndexOrThrow(_stmt, "published")
    val _cShowTitle: Int = getColumnIndexOrThrow(_stmt, "showTitle")
    val _cSkipBookend: Int = getColumnIndexOrThrow(_stmt, "skipBookend")
    val _cTags: Int = getColumnIndexOrThrow(_stmt, "tags")
    val _cContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
    val _cDefaultDirection: Int = getColumnIndexOrThrow(_stmt, "defaultDirection")
    val _cType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _cExperienceType: Int = getColumnIndexOrThrow(_stmt, "experienceType")
    val _cWidgetTitle: Int = getColumnIndexOrThrow(_stmt, "widgetTitle")
    val _cUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
    val _cAdditionalProps: Int = getColumnIndexOrThrow(_stmt, "additionalProps")
    val _cAltCdnUrls: Int = getColumnIndexOrThrow(_stmt, "altCdnUrls")
    val _cGridColumnsCount: Int = getColumnIndexOrThrow(_stmt, "gridColumnsCount")
    val _cAdditionalPropsMobile: Int = getColumnIndexOrThrow(_stmt, "additionalPropsMobile")
    // Booleans come back as != 0, Ints are narrowed from Long, and nullable columns are checked
    // with isNull first. Enum columns go through valueOf, which throws IllegalArgumentException
    // for a stored name that is not a constant of that enum. updatedAt, altCdnUrls and
    // additionalPropsMobile go through the converters.
    return WidgetEntity(
      id = _stmt.getLong(_cId),
      accountId = if (_stmt.isNull(_cAccountId)) null else _stmt.getText(_cAccountId),
      arrowStyle = if (_stmt.isNull(_cArrowStyle)) null else _stmt.getText(_cArrowStyle),
      autoplay = (_stmt.getLong(_cAutoplay) != 0L),
      autoplayDelay = _stmt.getLong(_cAutoplayDelay).toInt(),
      backgroundColor = if (_stmt.isNull(_cBackgroundColor)) null else _stmt.getText(_cBackgroundColor),
      itemEffect = if (_stmt.isNull(_cItemEffect)) null else _stmt.getText(_cItemEffect),
      name = _stmt.getText(_cName),
      openLinksInModal = (_stmt.getLong(_cOpenLinksInModal) != 0L),
      openLinksInModalDesktop = (_stmt.getLong(_cOpenLinksInModalDesktop) != 0L),
      planName = if (_stmt.isNull(_cPlanName)) null else _stmt.getText(_cPlanName),
      published = (_stmt.getLong(_cPublished) != 0L),
      showTitle = (_stmt.getLong(_cShowTitle) != 0L),
      skipBookend = (_stmt.getLong(_cSkipBookend) != 0L),
      tags = _stmt.getText(_cTags),
      contentType = _stmt.getText(_cContentType),
      defaultDirection = if (_stmt.isNull(_cDefaultDirection)) null else _stmt.getText(_cDefaultDirection),
      type = if (_stmt.isNull(_cType)) null else WidgetType.valueOf(_stmt.getText(_cType)),
      experienceType = if (_stmt.isNull(_cExperienceType)) null else ExperienceType.valueOf(_stmt.getText(_cExperienceType)),
      widgetTitle = if (_stmt.isNull(_cWidgetTitle)) null else _stmt.getText(_cWidgetTitle),
      updatedAt = if (_stmt.isNull(_cUpdatedAt)) null else __converters.toDate(_stmt.getLong(_cUpdatedAt)),
      additionalProps = if (_stmt.isNull(_cAdditionalProps)) null else _stmt.getText(_cAdditionalProps),
      altCdnUrls = if (_stmt.isNull(_cAltCdnUrls)) null else __converters.toMap(_stmt.getText(_cAltCdnUrls)),
      gridColumnsCount = if (_stmt.isNull(_cGridColumnsCount)) null else _stmt.getLong(_cGridColumnsCount).toInt(),
      additionalPropsMobile = if (_stmt.isNull(_cAdditionalPropsMobile)) null else __converters.toList(_stmt.getText(_cAdditionalPropsMobile)),
    )
  }

  /**
   * Reads one configurations row with the same rules as __readWidgetEntity. Any missing column
   * throws before an entity is built.
   */
  private fun __readConfigurationEntity(_stmt: SQLiteStatement): ConfigurationEntity {
    val _cWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
    val _cBackground: Int = getColumnIndexOrThrow(_stmt, "background")
    val _cItemImgHeight: Int = getColumnIndexOrThrow(_stmt, "itemImgHeight")
    val _cItemImgWidth: Int = getColumnIndexOrThrow(_stmt, "itemImgWidth")
    val _cItemRadius: Int = getColumnIndexOrThrow(_stmt, "itemRadius")
    val _cItemRadiusUnit: Int = getColumnIndexOrThrow(_stmt, "itemRadiusUnit")
    val _cItemFontSize: Int = getColumnIndexOrThrow(_stmt, "itemFontSize")
    val _cItemColor: Int = getColumnIndexOrThrow(_stmt, "itemColor")
    val _cItemTextAlign: Int = getColumnIndexOrThrow(_stmt, "itemTextAlign")
    val _cItemTitleShow: Int = getColumnIndexOrThrow(_stmt, "itemTitleShow")
    val _cItemBorderWidth: Int = getColumnIndexOrThrow(_stmt, "itemBorderWidth")
    val _cItemBorderColor: Int = getColumnIndexOrThrow(_stmt, "itemBorderColor")
    val _cItemBorderPadding: Int = getColumnIndexOrThrow(_stmt, "itemBorderPadding")
    val _cItemOverlayColor: Int = getColumnIndexOrThrow(_stmt, "itemOverlayColor")
    val _cItemOverlayOpacity: Int = getColumnIndexOrThrow(_stmt, "itemOverlayOpacity")
    val _cItemSeenOpacity: Int = getColumnIndexOrThrow(_stmt, "itemSeenOpacity")
    val _cItemSeenBorderColor: Int = getColumnIndexOrThrow(_stmt, "itemSeenBorderColor")
    val _cItemSeenBorderWidth: Int = getColumnIndexOrThrow(_stmt, "itemSeenBorderWidth")
    val _cItemMarkAsSeen: Int = getColumnIndexOrThrow(_stmt, "itemMarkAsSeen")
    val _cItemLiveLabel: Int = getColumnIndexOrThrow(_stmt, "itemLiveLabel")
    val _cItemLiveBackground: Int = getColumnIndexOrThrow(_stmt, "itemLiveBackground")
    val _cItemLiveColor: Int = getColumnIndexOrThrow(_stmt, "itemLiveColor")
    val _cItemLiveLabelSize: Int = getColumnIndexOrThrow(_stmt, "itemLiveLabelSize")
    val _cItemLiveBorderWidth: Int = getColumnIndexOrThrow(_stmt, "itemLiveBorderWidth")
    val _cItemLiveBorderColor: Int = getColumnIndexOrThrow(_stmt, "itemLiveBorderColor")
    val _cItemLiveLabelPosition: Int = getColumnIndexOrThrow(_stmt, "itemLiveLabelPosition")
    val _cItemNewLabelShow: Int = getColumnIndexOrThrow(_stmt, "itemNewLabelShow")
    val _cItemNewLabel: Int = getColumnIndexOrThrow(_stmt, "itemNewLabel")
    val _cItemNewBackground: Int = getColumnIndexOrThrow(_stmt, "itemNewBackground")
    val _cItemNewColor: Int = getColumnIndexOrThrow(_stmt, "itemNewColor")
    val _cItemNewLabelPosition: Int = getColumnIndexOrThrow(_stmt, "itemNewLabelPosition")
    val _cItemNewLabelSize: Int = getColumnIndexOrThrow(_stmt, "itemNewLabelSize")
    val _cBorderRadius: Int = getColumnIndexOrThrow(_stmt, "borderRadius")
    val _cBorderWidth: Int = getColumnIndexOrThrow(_stmt, "borderWidth")
    val _cBorderColor: Int = getColumnIndexOrThrow(_stmt, "borderColor")
    val _cTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _cShowTitle: Int = getColumnIndexOrThrow(_stmt, "showTitle")
    val _cTitleSize: Int = getColumnIndexOrThrow(_stmt, "titleSize")
    val _cTitleColor: Int = getColumnIndexOrThrow(_stmt, "titleColor")
    val _cStoryTextPosition: Int = getColumnIndexOrThrow(_stmt, "storyTextPosition")
    val _cVerticalSpacing: Int = getColumnIndexOrThrow(_stmt, "verticalSpacing")
    val _cHorizontalSpacing: Int = getColumnIndexOrThrow(_stmt, "horizontalSpacing")
    val _cItemsGap: Int = getColumnIndexOrThrow(_stmt, "itemsGap")
    val _cHeaderBorderSize: Int = getColumnIndexOrThrow(_stmt, "headerBorderSize")
    val _cHeaderBorderColor: Int = getColumnIndexOrThrow(_stmt, "headerBorderColor")
    val _cHeaderAlign: Int = getColumnIndexOrThrow(_stmt, "headerAlign")
    val _cModalBackground: Int = getColumnIndexOrThrow(_stmt, "modalBackground")
    val _cModalBtnWidth: Int = getColumnIndexOrThrow(_stmt, "modalBtnWidth")
    val _cModalBtnHeight: Int = getColumnIndexOrThrow(_stmt, "modalBtnHeight")
    val _cModalBtnBackground: Int = getColumnIndexOrThrow(_stmt, "modalBtnBackground")
    val _cModalBtnFill: Int = getColumnIndexOrThrow(_stmt, "modalBtnFill")
    // Each enum column is parsed with valueOf of the type its field declares, the inverse of the
    // name the configuration adapter bound. Renaming an enum constant makes rows stored under the
    // old name unreadable.
    return ConfigurationEntity(
      widgetId = _stmt.getLong(_cWidgetId),
      background = if (_stmt.isNull(_cBackground)) null else _stmt.getText(_cBackground),
      itemImgHeight = _stmt.getLong(_cItemImgHeight).toInt(),
      itemImgWidth = _stmt.getLong(_cItemImgWidth).toInt(),
      itemRadius = _stmt.getLong(_cItemRadius).toInt(),
      itemRadiusUnit = if (_stmt.isNull(_cItemRadiusUnit)) null else _stmt.getText(_cItemRadiusUnit),
      itemFontSize = _stmt.getLong(_cItemFontSize).toInt(),
      itemColor = if (_stmt.isNull(_cItemColor)) null else _stmt.getText(_cItemColor),
      itemTextAlign = if (_stmt.isNull(_cItemTextAlign)) null else ItemBackgroundType.valueOf(_stmt.getText(_cItemTextAlign)),
      itemTitleShow = (_stmt.getLong(_cItemTitleShow) != 0L),
      itemBorderWidth = _stmt.getLong(_cItemBorderWidth).toInt(),
      itemBorderColor = if (_stmt.isNull(_cItemBorderColor)) null else _stmt.getText(_cItemBorderColor),
      itemBorderPadding = _stmt.getLong(_cItemBorderPadding).toInt(),
      itemOverlayColor = if (_stmt.isNull(_cItemOverlayColor)) null else _stmt.getText(_cItemOverlayColor),
      itemOverlayOpacity = _stmt.getLong(_cItemOverlayOpacity).toInt(),
      itemSeenOpacity = _stmt.getLong(_cItemSeenOpacity).toInt(),
      itemSeenBorderColor = if (_stmt.isNull(_cItemSeenBorderColor)) null else _stmt.getText(_cItemSeenBorderColor),
      itemSeenBorderWidth = _stmt.getLong(_cItemSeenBorderWidth).toInt(),
      itemMarkAsSeen = (_stmt.getLong(_cItemMarkAsSeen) != 0L),
      itemLiveLabel = if (_stmt.isNull(_cItemLiveLabel)) null else _stmt.getText(_cItemLiveLabel),
      itemLiveBackground = if (_stmt.isNull(_cItemLiveBackground)) null else _stmt.getText(_cItemLiveBackground),
      itemLiveColor = if (_stmt.isNull(_cItemLiveColor)) null else _stmt.getText(_cItemLiveColor),
      itemLiveLabelSize = _stmt.getLong(_cItemLiveLabelSize).toInt(),
      itemLiveBorderWidth = _stmt.getLong(_cItemLiveBorderWidth).toInt(),
      itemLiveBorderColor = if (_stmt.isNull(_cItemLiveBorderColor)) null else _stmt.getText(_cItemLiveBorderColor),
      itemLiveLabelPosition = if (_stmt.isNull(_cItemLiveLabelPosition)) null else LabelPosition.valueOf(_stmt.getText(_cItemLiveLabelPosition)),
      itemNewLabelShow = (_stmt.getLong(_cItemNewLabelShow) != 0L),
      itemNewLabel = if (_stmt.isNull(_cItemNewLabel)) null else _stmt.getText(_cItemNewLabel),
      itemNewBackground = if (_stmt.isNull(_cItemNewBackground)) null else _stmt.getText(_cItemNewBackground),
      itemNewColor = if (_stmt.isNull(_cItemNewColor)) null else _stmt.getText(_cItemNewColor),
      itemNewLabelPosition = if (_stmt.isNull(_cItemNewLabelPosition)) null else LabelPosition.valueOf(_stmt.getText(_cItemNewLabelPosition)),
      itemNewLabelSize = _stmt.getLong(_cItemNewLabelSize).toInt(),
      borderRadius = _stmt.getLong(_cBorderRadius).toInt(),
      borderWidth = _stmt.getLong(_cBorderWidth).toInt(),
      borderColor = if (_stmt.isNull(_cBorderColor)) null else _stmt.getText(_cBorderColor),
      title = if (_stmt.isNull(_cTitle)) null else _stmt.getText(_cTitle),
      showTitle = (_stmt.getLong(_cShowTitle) != 0L),
      titleSize = _stmt.getLong(_cTitleSize).toInt(),
      titleColor = if (_stmt.isNull(_cTitleColor)) null else _stmt.getText(_cTitleColor),
      storyTextPosition = if (_stmt.isNull(_cStoryTextPosition)) null else HeaderAlign.valueOf(_stmt.getText(_cStoryTextPosition)),
      verticalSpacing = _stmt.getLong(_cVerticalSpacing).toInt(),
      horizontalSpacing = _stmt.getLong(_cHorizontalSpacing).toInt(),
      itemsGap = _stmt.getLong(_cItemsGap).toInt(),
      headerBorderSize = _stmt.getLong(_cHeaderBorderSize).toInt(),
      headerBorderColor = if (_stmt.isNull(_cHeaderBorderColor)) null else _stmt.getText(_cHeaderBorderColor),
      headerAlign = if (_stmt.isNull(_cHeaderAlign)) null else TextAlign2.valueOf(_stmt.getText(_cHeaderAlign)),
      modalBackground = if (_stmt.isNull(_cModalBackground)) null else _stmt.getText(_cModalBackground),
      modalBtnWidth = _stmt.getLong(_cModalBtnWidth).toInt(),
      modalBtnHeight = _stmt.getLong(_cModalBtnHeight).toInt(),
      modalBtnBackground = if (_stmt.isNull(_cModalBtnBackground)) null else _stmt.getText(_cModalBtnBackground),
      modalBtnFill = if (_stmt.isNull(_cModalBtnFill)) null else _stmt.getText(_cModalBtnFill),
    )
  }

  /**
   * Reads one adConfigs row. No column here gets an isNull check, so every field is read as a
   * non-null value.
   */
  private fun __readAdsConfigEntity(_stmt: SQLiteStatement): AdsConfigEntity {
    val _cWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
    val _cProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
    val _cStartAdsAt: Int = getColumnIndexOrThrow(_stmt, "startAdsAt")
    val _cFrequency: Int = getColumnIndexOrThrow(_stmt, "frequency")
    val _cMaxCount: Int = getColumnIndexOrThrow(_stmt, "maxCount")
    val _cEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
    val _cAdLabel: Int = getColumnIndexOrThrow(_stmt, "adLabel")
    val _cAdLabelBackground: Int = getColumnIndexOrThrow(_stmt, "adLabelBackground")
    val _cAdLabelColor: Int = getColumnIndexOrThrow(_stmt, "adLabelColor")
    val _cAllowAdSkip: Int = getColumnIndexOrThrow(_stmt, "allowAdSkip")
    val _cMinAutoAdvance: Int = getColumnIndexOrThrow(_stmt, "minAutoAdvance")
    val _cAdLabelFontSize: Int = getColumnIndexOrThrow(_stmt, "adLabelFontSize")
    val _cAdUnitPath: Int = getColumnIndexOrThrow(_stmt, "adUnitPath")
    // provider is parsed back from its stored constant name with AdProvider.valueOf. enabled and
    // allowAdSkip are read as != 0, and the counts are narrowed to Int.
    return AdsConfigEntity(
      widgetId = _stmt.getLong(_cWidgetId),
      provider = AdProvider.valueOf(_stmt.getText(_cProvider)),
      startAdsAt = _stmt.getLong(_cStartAdsAt).toInt(),
      frequency = _stmt.getLong(_cFrequency).toInt(),
      maxCount = _stmt.getLong(_cMaxCount).toInt(),
      enabled = (_stmt.getLong(_cEnabled) != 0L),
      adLabel = _stmt.getText(_cAdLabel),
      adLabelBackground = _stmt.getText(_cAdLabelBackground),
      adLabelColor = _stmt.getText(_cAdLabelColor),
      allowAdSkip = (_stmt.getLong(_cAllowAdSkip) != 0L),
      minAutoAdvance = _stmt.getLong(_cMinAutoAdvance).toInt(),
      adLabelFontSize = _stmt.getLong(_cAdLabelFontSize).toInt(),
      adUnitPath = _stmt.getText(_cAdUnitPath),
    )
  }

  /**
   * Reads one fonts row, where only fontId is checked for NULL, mirroring the font adapter's
   * binding.
   */
  private fun __readFontEntity(_stmt: SQLiteStatement): FontEntity {
    val _cWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
    val _cConfigProperty: Int = getColumnIndexOrThrow(_stmt, "configProperty")
    val _cType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _cFamily: Int = getColumnIndexOrThrow(_stmt, "family")
    val _cFontId: Int = getColumnIndexOrThrow(_stmt, "fontId")
    return FontEntity(
      widgetId = _stmt.getLong(_cWidgetId),
      configProperty = _stmt.getText(_cConfigProperty),
      type = _stmt.getText(_cType),
      family = _stmt.getText(_cFamily),
      fontId = if (_stmt.isNull(_cFontId)) null else _stmt.getText(_cFontId),
    )
  }
}

/**
 * Stores stories and when each was seen and presented. insertAll, insertSeen and
 * insertPresentation each write one table, and getStories joins all three back into StoryWithSeen
 * rows.
 */
public class StoryDao_Impl(private val __db: RoomDatabase) : StoryDao {
  /**
   * A separate converter instance from WidgetDao_Impl's, shared by this DAO's adapters and its
   * reader.
   */
  private val __converters: StorifymeConverters = StorifymeConverters()

  /**
   * Writes a stories row with replace on conflict. Its 23 columns and placeholders are matched by
   * position to indexes 1 to 23 in bind.
   */
  private val __insertAdapterOfStoryEntity: EntityInsertAdapter<StoryEntity> = object : EntityInsertAdapter<StoryEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `stories` (`id`,`widgetId`,`internalTags`,`tags`,`contentType`,`handle`,`name`,`url`,`live`,`originalPoster`,`resizedPoster`,`thumbnail`,`posterPortrait`,`posterLandscape`,`posterSquare`,`content`,`deeplink`,`published`,`publishedAt`,`updatedAt`,`storyType`,`position`,`totalDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // tags is a list that fromList turns into one text, and a null result binds NULL. internalTags
    // is bound as plain text, and that is the column getStories filters on.
    override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.widgetId)
      statement.bindText(3, entity.internalTags)
      (__converters.fromList(entity.tags)).let { if (it == null) statement.bindNull(4) else statement.bindText(4, it) }
      statement.bindText(5, entity.contentType)
      (entity.handle).let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
      (entity.name).let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
      (entity.url).let { if (it == null) statement.bindNull(8) else statement.bindText(8, it) }
      // live is a nullable Boolean, so three states round-trip: null as NULL, true as 1 and false
      // as 0. The reader keeps NULL as null.
      entity.live.let { if (it == null) statement.bindNull(9) else statement.bindLong(9, if (it) 1L else 0L) }
      (entity.originalPoster).let { if (it == null) statement.bindNull(10) else statement.bindText(10, it) }
      (entity.resizedPoster).let { if (it == null) statement.bindNull(11) else statement.bindText(11, it) }
      (entity.thumbnail).let { if (it == null) statement.bindNull(12) else statement.bindText(12, it) }
      (entity.posterPortrait).let { if (it == null) statement.bindNull(13) else statement.bindText(13, it) }
      (entity.posterLandscape).let { if (it == null) statement.bindNull(14) else statement.bindText(14, it) }
      (entity.posterSquare).let { if (it == null) statement.bindNull(15) else statement.bindText(15, it) }
      (entity.content).let { if (it == null) statement.bindNull(16) else statement.bindText(16, it) }
      (entity.deeplink).let { if (it == null) statement.bindNull(17) else statement.bindText(17, it) }
      // published uses the same three-state encoding as live.
      entity.published.let { if (it == null) statement.bindNull(18) else statement.bindLong(18, if (it) 1L else 0L) }
      (__converters.fromDate(entity.publishedAt)).let { if (it == null) statement.bindNull(19) else statement.bindLong(19, it) }
      (__converters.fromDate(entity.updatedAt)).let { if (it == null) statement.bindNull(20) else statement.bindLong(20, it) }
      (entity.storyType?.name).let { if (it == null) statement.bindNull(21) else statement.bindText(21, it) }
      (entity.position?.toLong()).let { if (it == null) statement.bindNull(22) else statement.bindLong(22, it) }
      (entity.totalDuration).let { if (it == null) statement.bindNull(23) else statement.bindDouble(23, it) }
    }
  }

  /**
   * Returns the widget's stories whose internalTags equals tags and whose contentType matches, in
   * rowid order. The LEFT JOINs keep stories with no seen or presentation row, leaving those dates
   * null. A story with several matching seen or presentation rows appears once per combination.
   * Only stories.* and two aliased columns are selected, so names such as id resolve to the
   * stories columns.
   */
  override suspend fun getStories(widgetId: Long, tags: String, contentType: String): List<StoryWithSeen> {
    val _sql = "SELECT stories.*, seen.seenAt AS seenAt, presentation.presentationDate AS presentationDate FROM stories " +
      "LEFT JOIN seen ON seen.storyId = stories.id LEFT JOIN presentation ON presentation.storyId = stories.id " +
      "WHERE stories.widgetId = ? AND stories.internalTags = ? AND stories.contentType = ? ORDER BY stories.rowid"
    // This read is read-only and runs without a transaction, unlike getWidget, because it is a
    // single statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, widgetId)
        _stmt.bindText(2, tags)
        _stmt.bindText(3, contentType)
        // The two aliased columns are looked up once, before the loop, and their indexes are
        // reused for every row.
        val _cSeenAt: Int = getColumnIndexOrThrow(_stmt, "seenAt")
        val _cPresentationDate: Int = getColumnIndexOrThrow(_stmt, "presentationDate")
        val _result = mutableListOf<StoryWithSeen>()
        // Each row becomes a StoryWithSeen, with the story read by __readStoryEntity and the two
        // joined times added to it.
        while (_stmt.step()) {
          _result.add(
            StoryWithSeen(
              story = __readStoryEntity(_stmt),
              seenAt = __converters.toDate(if (_stmt.isNull(_cSeenAt)) null else _stmt.getLong(_cSeenAt)),
              presentationDate = __converters.toDate(if (_stmt.isNull(_cPresentationDate)) null else _stmt.getLong(_cPresentationDate)),
            ),
          )
        }
        // No matching story gives an empty list.
        _result
      } finally {
        // The statement is closed in finally, also when a reader throws partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Writes every story of the list in one write transaction, so a failure partway leaves none of
   * them written. An empty list writes nothing.
   */
  override suspend fun insertAll(stories: List<StoryEntity>) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfStoryEntity.insert(_connection, stories)
  }

  /**
   * Records when a story was seen. The row carries the story's id, which getStories joins on, and
   * a row that conflicts on a key is replaced.
   */
  private val __insertAdapterOfSeenEntity: EntityInsertAdapter<SeenEntity> = object : EntityInsertAdapter<SeenEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `seen` (`storyId`,`seenAt`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: SeenEntity) {
      statement.bindLong(1, entity.storyId)
      // seenAt becomes a Long through fromDate, and a null result binds NULL, so getStories then
      // reports no seen time for that story.
      val _tmp = __converters.fromDate(entity.seenAt)
      if (_tmp == null) statement.bindNull(2) else statement.bindLong(2, _tmp)
    }
  }

  /**
   * Records when a story was presented, joined by getStories as presentationDate, with the same
   * replace-on-conflict behaviour.
   */
  private val __insertAdapterOfPresentationEntity: EntityInsertAdapter<PresentationEntity> = object : EntityInsertAdapter<PresentationEntity>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `presentation` (`storyId`,`presentationDate`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: PresentationEntity) {
      statement.bindLong(1, entity.storyId)
      // A null result from fromDate binds NULL, which getStories reads back as no presentation
      // date.
      val _tmp = __converters.fromDate(entity.presentationDate)
      if (_tmp == null) statement.bindNull(2) else statement.bindLong(2, _tmp)
    }
  }

  /**
   * Writes the single seen row in its own write transaction.
   */
  override suspend fun insertSeen(seen: SeenEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSeenEntity.insert(_connection, seen)
  }

  override suspend fun insertPresentation(presentation: PresentationEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPresentationEntity.insert(_connection, presentation)
  }

  /**
   * Reads the stories columns by name. tags must be non-null, so a NULL tags column makes
   * checkNotNull throw IllegalStateException.
   */
  private fun __readStoryEntity(_stmt: SQLiteStatement): StoryEntity {
    val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _cWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
    val _cInternalTags: Int = getColumnIndexOrThrow(_stmt, "internalTags")
    val _cTags: Int = getColumnIndexOrThrow(_stmt, "tags")
    val _cContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
    val _cHandle: Int = getColumnIndexOrThrow(_stmt, "handle")
    val _cName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _cUrl: Int = getColumnIndexOrThrow(_stmt, "url")
    val _cLive: Int = getColumnIndexOrThrow(_stmt, "live")
    val _cOriginalPoster: Int = getColumnIndexOrThrow(_stmt, "originalPoster")
    val _cResizedPoster: Int = getColumnIndexOrThrow(_stmt, "resizedPoster")
    val _cThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
    val _cPosterPortrait: Int = getColumnIndexOrThrow(_stmt, "posterPortrait")
    val _cPosterLandscape: Int = getColumnIndexOrThrow(_stmt, "posterLandscape")
    val _cPosterSquare: Int = getColumnIndexOrThrow(_stmt, "posterSquare")
    val _cContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _cDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
    val _cPublished: Int = getColumnIndexOrThrow(_stmt, "published")
    val _cPublishedAt: Int = getColumnIndexOrThrow(_stmt, "publishedAt")
    val _cUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
    val _cStoryType: Int = getColumnIndexOrThrow(_stmt, "storyType")
    val _cPosition: Int = getColumnIndexOrThrow(_stmt, "position")
    val _cTotalDuration: Int = getColumnIndexOrThrow(_stmt, "totalDuration")
    // live and published keep NULL as null, storyType is parsed with StoryType.valueOf, position
    // is narrowed to Int, and totalDuration is read with getDouble.
    return StoryEntity(
      id = _stmt.getLong(_cId),
      widgetId = _stmt.getLong(_cWidgetId),
      internalTags = _stmt.getText(_cInternalTags),
      tags = checkNotNull(if (_stmt.isNull(_cTags)) null else __converters.toList(_stmt.getText(_cTags))),
      contentType = _stmt.getText(_cContentType),
      handle = if (_stmt.isNull(_cHandle)) null else _stmt.getText(_cHandle),
      name = if (_stmt.isNull(_cName)) null else _stmt.getText(_cName),
      url = if (_stmt.isNull(_cUrl)) null else _stmt.getText(_cUrl),
      live = if (_stmt.isNull(_cLive)) null else (_stmt.getLong(_cLive) != 0L),
      originalPoster = if (_stmt.isNull(_cOriginalPoster)) null else _stmt.getText(_cOriginalPoster),
      resizedPoster = if (_stmt.isNull(_cResizedPoster)) null else _stmt.getText(_cResizedPoster),
      thumbnail = if (_stmt.isNull(_cThumbnail)) null else _stmt.getText(_cThumbnail),
      posterPortrait = if (_stmt.isNull(_cPosterPortrait)) null else _stmt.getText(_cPosterPortrait),
      posterLandscape = if (_stmt.isNull(_cPosterLandscape)) null else _stmt.getText(_cPosterLandscape),
      posterSquare = if (_stmt.isNull(_cPosterSquare)) null else _stmt.getText(_cPosterSquare),
      content = if (_stmt.isNull(_cContent)) null else _stmt.getText(_cContent),
      deeplink = if (_stmt.isNull(_cDeeplink)) null else _stmt.getText(_cDeeplink),
      published = if (_stmt.isNull(_cPublished)) null else (_stmt.getLong(_cPublished) != 0L),
      publishedAt = if (_stmt.isNull(_cPublishedAt)) null else __converters.toDate(_stmt.getLong(_cPublishedAt)),
      updatedAt = if (_stmt.isNull(_cUpdatedAt)) null else __converters.toDate(_stmt.getLong(_cUpdatedAt)),
      storyType = if (_stmt.isNull(_cStoryType)) null else StoryType.valueOf(_stmt.getText(_cStoryType)),
      position = if (_stmt.isNull(_cPosition)) null else _stmt.getLong(_cPosition).toInt(),
      totalDuration = if (_stmt.isNull(_cTotalDuration)) null else _stmt.getDouble(_cTotalDuration),
    )
  }
}

/**
 * Reads the single base template row of widget_base_template.
 */
public class BaseTemplateDao_Impl(private val __db: RoomDatabase) : BaseTemplateDao {
  override suspend fun getTemplate(): WidgetBaseTemplateEntity? {
    // Takes the first row SQLite yields, with no ordering. An empty table gives null.
    val _sql = "SELECT * FROM widget_base_template LIMIT 1"
    // This read is read-only and runs without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) __readWidgetBaseTemplateEntity(_stmt) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * id is not a constructor parameter of WidgetBaseTemplateEntity, so it is set by apply after the
   * entity is built from the other four columns.
   */
  private fun __readWidgetBaseTemplateEntity(_stmt: SQLiteStatement): WidgetBaseTemplateEntity {
    val _cMode: Int = getColumnIndexOrThrow(_stmt, "mode")
    val _cBaseWidgetJsUrl: Int = getColumnIndexOrThrow(_stmt, "baseWidgetJsUrl")
    val _cBaseTemplateLastHash: Int = getColumnIndexOrThrow(_stmt, "baseTemplateLastHash")
    val _cHasNext: Int = getColumnIndexOrThrow(_stmt, "hasNext")
    val _cId: Int = getColumnIndexOrThrow(_stmt, "id")
    // hasNext is read as != 0. mode, baseWidgetJsUrl and baseTemplateLastHash are read without a
    // null check.
    return WidgetBaseTemplateEntity(
      mode = _stmt.getText(_cMode),
      baseWidgetJsUrl = _stmt.getText(_cBaseWidgetJsUrl),
      baseTemplateLastHash = _stmt.getText(_cBaseTemplateLastHash),
      hasNext = (_stmt.getLong(_cHasNext) != 0L),
    ).apply { id = _stmt.getLong(_cId) }
  }
}

/**
 * Saves HTML templates one row at a time.
 */
public class HtmlTemplateDao_Impl(private val __db: RoomDatabase) : HtmlTemplateDao {
  private val __insertAdapterOfBaseTemplateEntity: EntityInsertAdapter<BaseTemplateEntity> = object : EntityInsertAdapter<BaseTemplateEntity>() {
    // Writes one base_templates row of id and html. A row that conflicts on a key is replaced, so
    // saving under an existing id overwrites its html.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `base_templates` (`id`,`html`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: BaseTemplateEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.html)
    }
  }

  /**
   * Runs the single insert in a write transaction.
   */
  override suspend fun saveTemplate(template: BaseTemplateEntity) = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBaseTemplateEntity.insert(_connection, template)
  }
}
