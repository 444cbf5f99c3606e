/*
 * Builds the SQLite schema behind StorifymeDatabase and hands out its DAOs. StorifymeDatabase_Impl
 * keeps one lazily built DAO per accessor and names the nine tables for change tracking and
 * clearing. Room calls StorifymeDatabaseOpenDelegate when a connection opens: it creates or drops
 * those same nine tables and starts the tracker. The table names must match across
 * createInvalidationTracker, clearAllTables, createAllTables and dropAllTables. The primary keys
 * in createAllTables decide which rows a REPLACE insert overwrites.
 */
package com.calbedex.android_sdk.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room's implementation of StorifymeDatabase, as its annotation processor lays it out (Room.databaseBuilder
 * finds it by name). Each DAO is built on first use and then reused.
 */
public class StorifymeDatabase_Impl : StorifymeDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still share one DAO
     * instance, built around this database.
     */
    private val _widgetDao: Lazy<WidgetDao> = lazy { WidgetDao_Impl(this) }
    private val _storyDao: Lazy<StoryDao> = lazy { StoryDao_Impl(this) }
    private val _baseTemplateDao: Lazy<BaseTemplateDao> = lazy { BaseTemplateDao_Impl(this) }
    private val _htmlTemplateDao: Lazy<HtmlTemplateDao> = lazy { HtmlTemplateDao_Impl(this) }

    /**
     * The two empty maps declare no shadow tables and no views; the nine names are the tables
     * whose writes notify observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, LinkedHashMap(), LinkedHashMap(), "stories", "widgets", "configurations", "adConfigs", "fonts", "seen", "presentation", "widget_base_template", "base_templates")

    override fun createOpenDelegate(): RoomOpenDelegateMarker = StorifymeDatabaseOpenDelegate(this)

    /**
     * Gives the delegate access to Room's internal tracker setup, which onOpen calls with each
     * newly opened connection.
     */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Reading value builds the DAO on the first call; every later call returns that same object.
     */
    override fun widgetDao(): WidgetDao = _widgetDao.value

    override fun storyDao(): StoryDao = _storyDao.value

    override fun baseTemplateDao(): BaseTemplateDao = _baseTemplateDao.value

    override fun htmlTemplateDao(): HtmlTemplateDao = _htmlTemplateDao.value

    /** No DAO needs a converter the builder provides: the DAOs make their own StorifymeConverters. */
    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(
        WidgetDao::class to emptyList(),
        StoryDao::class to emptyList(),
        BaseTemplateDao::class to emptyList(),
        HtmlTemplateDao::class to emptyList(),
    )

    public override fun clearAllTables() {
        // The false tells Room there are no foreign keys to handle, which matches createAllTables,
        // where no table declares one.
        super.performClear(false, "stories", "widgets", "configurations", "adConfigs", "fonts", "seen", "presentation", "widget_base_template", "base_templates")
    }
}

/**
 * Creates and drops the schema of version 1. There is no earlier version, so nothing migrates.
 */
internal class StorifymeDatabaseOpenDelegate(private val database: StorifymeDatabase_Impl) :
    RoomOpenDelegate(1, "5c0d7a3e1f2b4c6d8e9fa0b1c2d3e4f5", "a1f21ceeaab95adb242958711c60b9f0") {

    override fun createAllTables(connection: SQLiteConnection) {
        // The key spans id, widgetId, internalTags and contentType, so one story can be stored
        // once per widget, tag set and content type. For example, story 7 saved for widget 3 under
        // two internalTags values gives two rows. insertAll replaces only a row that matches on
        // all four columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, `internalTags` TEXT NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `handle` TEXT, `name` TEXT, `url` TEXT, `live` INTEGER, `originalPoster` TEXT, `resizedPoster` TEXT, `thumbnail` TEXT, `posterPortrait` TEXT, `posterLandscape` TEXT, `posterSquare` TEXT, `content` TEXT, `deeplink` TEXT, `published` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `storyType` TEXT, `position` INTEGER, `totalDuration` REAL, PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`))")
        // accountId is not part of the key, so a second insert with the same id, tags and
        // contentType replaces the row even if its accountId differs. getWidget then finds it only
        // under the new accountId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER NOT NULL, `accountId` TEXT, `arrowStyle` TEXT, `autoplay` INTEGER NOT NULL, `autoplayDelay` INTEGER NOT NULL, `backgroundColor` TEXT, `itemEffect` TEXT, `name` TEXT NOT NULL, `openLinksInModal` INTEGER NOT NULL, `openLinksInModalDesktop` INTEGER NOT NULL, `planName` TEXT, `published` INTEGER NOT NULL, `showTitle` INTEGER NOT NULL, `skipBookend` INTEGER NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `defaultDirection` TEXT, `type` TEXT, `experienceType` TEXT, `widgetTitle` TEXT, `updatedAt` INTEGER, `additionalProps` TEXT, `altCdnUrls` TEXT, `gridColumnsCount` INTEGER, `additionalPropsMobile` TEXT, PRIMARY KEY(`id`, `tags`, `contentType`))")
        // Keyed by widgetId alone, so each widget id has one settings row whatever its tags or
        // content type; insertConfiguration replaces it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`widgetId` INTEGER NOT NULL, `background` TEXT, `itemImgHeight` INTEGER NOT NULL, `itemImgWidth` INTEGER NOT NULL, `itemRadius` INTEGER NOT NULL, `itemRadiusUnit` TEXT, `itemFontSize` INTEGER NOT NULL, `itemColor` TEXT, `itemTextAlign` TEXT, `itemTitleShow` INTEGER NOT NULL, `itemBorderWidth` INTEGER NOT NULL, `itemBorderColor` TEXT, `itemBorderPadding` INTEGER NOT NULL, `itemOverlayColor` TEXT, `itemOverlayOpacity` INTEGER NOT NULL, `itemSeenOpacity` INTEGER NOT NULL, `itemSeenBorderColor` TEXT, `itemSeenBorderWidth` INTEGER NOT NULL, `itemMarkAsSeen` INTEGER NOT NULL, `itemLiveLabel` TEXT, `itemLiveBackground` TEXT, `itemLiveColor` TEXT, `itemLiveLabelSize` INTEGER NOT NULL, `itemLiveBorderWidth` INTEGER NOT NULL, `itemLiveBorderColor` TEXT, `itemLiveLabelPosition` TEXT, `itemNewLabelShow` INTEGER NOT NULL, `itemNewLabel` TEXT, `itemNewBackground` TEXT, `itemNewColor` TEXT, `itemNewLabelPosition` TEXT, `itemNewLabelSize` INTEGER NOT NULL, `borderRadius` INTEGER NOT NULL, `borderWidth` INTEGER NOT NULL, `borderColor` TEXT, `title` TEXT, `showTitle` INTEGER NOT NULL, `titleSize` INTEGER NOT NULL, `titleColor` TEXT, `storyTextPosition` TEXT, `verticalSpacing` INTEGER NOT NULL, `horizontalSpacing` INTEGER NOT NULL, `itemsGap` INTEGER NOT NULL, `headerBorderSize` INTEGER NOT NULL, `headerBorderColor` TEXT, `headerAlign` TEXT, `modalBackground` TEXT, `modalBtnWidth` INTEGER NOT NULL, `modalBtnHeight` INTEGER NOT NULL, `modalBtnBackground` TEXT, `modalBtnFill` TEXT, PRIMARY KEY(`widgetId`))")
        // Also one row per widgetId, so a widget has at most one ads settings row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `adConfigs` (`widgetId` INTEGER NOT NULL, `provider` TEXT NOT NULL, `startAdsAt` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `adLabel` TEXT NOT NULL, `adLabelBackground` TEXT NOT NULL, `adLabelColor` TEXT NOT NULL, `allowAdSkip` INTEGER NOT NULL, `minAutoAdvance` INTEGER NOT NULL, `adLabelFontSize` INTEGER NOT NULL, `adUnitPath` TEXT NOT NULL, PRIMARY KEY(`widgetId`))")
        // One font per widget and configProperty. insertFonts replaces matching properties and
        // leaves fonts for properties missing from the new list in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`widgetId` INTEGER NOT NULL, `configProperty` TEXT NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `fontId` TEXT, PRIMARY KEY(`widgetId`, `configProperty`))")
        // Keyed only by storyId. getStories joins on stories.id, so a story marked seen appears
        // seen in every widget that holds the same id. A repeated insert replaces the date, so the
        // latest one is kept.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `seen` (`storyId` INTEGER NOT NULL, `seenAt` INTEGER, PRIMARY KEY(`storyId`))")
        // Like seen: one presentationDate per storyId, and each new insert overwrites the previous
        // date.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `presentation` (`storyId` INTEGER NOT NULL, `presentationDate` INTEGER, PRIMARY KEY(`storyId`))")
        // getTemplate reads a single row from this table with LIMIT 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `widget_base_template` (`mode` TEXT NOT NULL, `baseWidgetJsUrl` TEXT NOT NULL, `baseTemplateLastHash` TEXT NOT NULL, `hasNext` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `base_templates` (`id` INTEGER NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The only index besides the primary keys; it covers stories.publishedAt.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_publishedAt` ON `stories` (`publishedAt`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash is the same string passed as the first hash to the RoomOpenDelegate
        // constructor above. Room reads it back on later opens to check that the file was built
        // with this schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c0d7a3e1f2b4c6d8e9fa0b1c2d3e4f5')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops exactly the tables that createAllTables makes; the publishedAt index goes with the
        // stories table.
        connection.execSQL("DROP TABLE IF EXISTS `stories`")
        connection.execSQL("DROP TABLE IF EXISTS `widgets`")
        connection.execSQL("DROP TABLE IF EXISTS `configurations`")
        connection.execSQL("DROP TABLE IF EXISTS `adConfigs`")
        connection.execSQL("DROP TABLE IF EXISTS `fonts`")
        connection.execSQL("DROP TABLE IF EXISTS `seen`")
        connection.execSQL("DROP TABLE IF EXISTS `presentation`")
        connection.execSQL("DROP TABLE IF EXISTS `widget_base_template`")
        connection.execSQL("DROP TABLE IF EXISTS `base_templates`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so change tracking is set up on the connection before any DAO query
        // uses it.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's helper removes its full-text sync triggers before a migration; createAllTables
        // makes no full-text tables, so it has none to find here.
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
}
