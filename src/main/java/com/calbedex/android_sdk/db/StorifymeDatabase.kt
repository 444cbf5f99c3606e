package com.calbedex.android_sdk.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import app.calbedex.model.StoryWithSeen
import app.calbedex.model.WidgetWithConfig
import app.story.AdsConfigEntity
import app.story.BaseTemplateEntity
import app.story.ConfigurationEntity
import app.story.FontEntity
import app.story.PresentationEntity
import app.story.SeenEntity
import app.story.StoryEntity
import app.story.WidgetBaseTemplateEntity
import app.story.WidgetEntity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/**
 * The stories SDK's own database ("calbedex_me.db", built by SdkSession.getDatabase()): the
 * widgets of the stories service with their settings, fonts and ads settings, their stories and
 * which of them were seen or presented, and the viewer's templates.
 */
@Database(
    entities = [
        StoryEntity::class, WidgetEntity::class, ConfigurationEntity::class, AdsConfigEntity::class,
        FontEntity::class, SeenEntity::class, PresentationEntity::class, WidgetBaseTemplateEntity::class,
        BaseTemplateEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(StorifymeConverters::class)
abstract class StorifymeDatabase : RoomDatabase() {
    abstract fun widgetDao(): WidgetDao

    abstract fun storyDao(): StoryDao

    abstract fun baseTemplateDao(): BaseTemplateDao

    abstract fun htmlTemplateDao(): HtmlTemplateDao
}

@Dao
interface WidgetDao {
    /** The widget stored for these tags and content type, with its settings, ads settings and fonts. */
    @Transaction
    @Query("SELECT * FROM widgets WHERE id = :id AND tags = :tags AND contentType = :contentType AND accountId = :accountId")
    suspend fun getWidget(id: Long, tags: String, contentType: String, accountId: String): WidgetWithConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWidget(widget: WidgetEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfiguration(configuration: ConfigurationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFonts(fonts: List<FontEntity>)
}

@Dao
interface StoryDao {
    /** The widget's stories in the order they were saved, each with when it was seen and presented. */
    @Query(
        "SELECT stories.*, seen.seenAt AS seenAt, presentation.presentationDate AS presentationDate FROM stories " +
            "LEFT JOIN seen ON seen.storyId = stories.id LEFT JOIN presentation ON presentation.storyId = stories.id " +
            "WHERE stories.widgetId = :widgetId AND stories.internalTags = :tags AND stories.contentType = :contentType " +
            "ORDER BY stories.rowid",
    )
    suspend fun getStories(widgetId: Long, tags: String, contentType: String): List<StoryWithSeen>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(stories: List<StoryEntity>)

    /** When a story was seen (its page reported it seen). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeen(seen: SeenEntity)

    /** When a story was presented (its page started playing it). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPresentation(presentation: PresentationEntity)
}

@Dao
interface BaseTemplateDao {
    @Query("SELECT * FROM widget_base_template LIMIT 1")
    suspend fun getTemplate(): WidgetBaseTemplateEntity?
}

@Dao
interface HtmlTemplateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTemplate(template: BaseTemplateEntity)
}

/** Dates as epoch milliseconds, string lists as JSON arrays and string maps as JSON objects. */
class StorifymeConverters {
    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let { Date(it) }

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { JSONArray(it).toString() }

    @TypeConverter
    fun toList(json: String?): List<String>? = json?.let { JSONArray(it) }?.let { array -> List(array.length()) { array.getString(it) } }

    @TypeConverter
    fun fromMap(map: Map<String, String>?): String? = map?.let { JSONObject(it).toString() }

    @TypeConverter
    fun toMap(json: String?): Map<String, String>? =
        json?.let { JSONObject(it) }?.let { obj -> obj.keys().asSequence().associateWith { obj.getString(it) } }
}
