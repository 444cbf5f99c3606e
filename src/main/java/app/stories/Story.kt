/*
 * Models a single story: it parses the story from JSON, turns it into a StoryEntity for storage
 * and carries it through a Parcel. toEntity stores its contentType argument, which shadows the
 * story's own property. writeToParcel and CREATOR.createFromParcel work by position: each field is
 * written and read in the same order, and nullable enum and number fields have a 0/1 presence flag
 * in front. Adding or reordering a field therefore means changing both methods together.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.analytics2.JsonUtils
import app.media.ViewUtils2
import app.story.StoryEntity
import app.widget.StoryType
import org.json.JSONObject
import java.util.Date

/**
 * storyType is the only var, so it can be changed after construction.
 */
data class Story(
    val id: Long,
    val handle: String,
    val name: String,
    val tags: List<String>,
    val contentType: String,
    val url: String,
    val live: Boolean,
    val originalPoster: String?,
    val resizedPoster: String?,
    val thumbnail: String?,
    val posterPortrait: String?,
    val posterLandscape: String?,
    val posterSquare: String?,
    val content: String?,
    val deeplink: String?,
    val published: Boolean,
    val publishedAt: Date?,
    val updatedAt: Date?,
    var storyType: StoryType?,
    val position: Int?,
    val totalDuration: Double?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(handle)
        out.writeString(name)
        // The tags list is written as a string list and rebuilt by createStringArrayList.
        out.writeStringList(tags)
        out.writeString(contentType)
        out.writeString(url)
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (live) 1 else 0)
        out.writeString(originalPoster)
        out.writeString(resizedPoster)
        out.writeString(thumbnail)
        out.writeString(posterPortrait)
        out.writeString(posterLandscape)
        out.writeString(posterSquare)
        out.writeString(content)
        out.writeString(deeplink)
        out.writeInt(if (published) 1 else 0)
        // Dates go through Java serialization, which also carries null.
        out.writeSerializable(publishedAt)
        out.writeSerializable(updatedAt)

        // The enum is stored by name and restored with valueOf, which throws if the name matches
        // no constant.
        val type = storyType
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }

        // These fields are boxed, so a flag comes before the value. A null position writes only 0,
        // while a position of 3 writes 1 and then 3.
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(position)
        }

        if (totalDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalDuration)
        }
    }

    /**
     * The stored form of this story for one widget, content type and tag key.
     */
    fun toEntity(widgetId: Long, contentType: String, internalTags: String = ""): StoryEntity = StoryEntity(
        id, widgetId, internalTags, tags, contentType, handle, name, url, live, originalPoster,
        resizedPoster, thumbnail, posterPortrait, posterLandscape, posterSquare, content, deeplink,
        published, publishedAt, updatedAt, storyType, position, totalDuration,
    )

    /**
     * Maps one story JSON object to a Story. Missing scalar keys give 0, empty or false, and
     * missing optional strings give null.
     */
    object Parser {
        // resized_poster uses the original poster as its fallback. storyType goes through valueOf,
        // which throws for a string naming no constant. isNull makes both a missing and a
        // JSON-null position null, and totalDuration becomes 0.0 when absent.
        fun parse(obj: JSONObject) = Story(
            id = if (obj.has("id")) obj.getLong("id") else 0,
            handle = if (obj.has("handle")) obj.getString("handle") else "",
            name = if (obj.has("name")) obj.getString("name") else "",
            tags = obj.optJSONArray("tags")?.let { tagsArray ->
                ArrayList<String>().apply {
                    // tags is optional: a missing array yields an empty list through orEmpty, and
                    // each element is read as a string by index.
                    repeat(tagsArray.length()) { index ->
                        add(tagsArray.optString(index))
                    }
                }
            }.orEmpty(),
            url = JsonUtils.optString(obj, "url", "")!!,
            contentType = JsonUtils.optString(obj, "contentType", "")!!,
            live = JsonUtils.optBoolean(obj, "live", false),
            originalPoster = JsonUtils.optString(obj, "original_poster", null),
            resizedPoster = JsonUtils.optString(obj, "resized_poster", JsonUtils.optString(obj, "original_poster", null)),
            thumbnail = JsonUtils.optString(obj, "thumbnail", null),
            posterPortrait = JsonUtils.optString(obj, "poster_portrait", null),
            posterLandscape = JsonUtils.optString(obj, "poster_landscape", null),
            posterSquare = JsonUtils.optString(obj, "poster_square", null),
            content = JsonUtils.optString(obj, "content", null),
            deeplink = JsonUtils.optString(obj, "deeplink", null),
            published = JsonUtils.optBoolean(obj, "published", false),
            // An unparseable publish date falls back to the current time
            publishedAt = JsonUtils.optString(obj, "published_at", null)?.let {
                // Only a present value reaches the parser, so an absent published_at stays null
                // rather than becoming the current time.
                try {
                    ViewUtils2.ISO_DATE_FORMAT.parse(it)!!
                } catch (e: Exception) {
                    Date()
                }
            },
            updatedAt = Date(JsonUtils.optLong("updated_at", obj)),
            storyType = StoryType.valueOf(JsonUtils.optString(obj, "storyType", StoryType.DEFAULT.toString())!!),
            position = if (obj.isNull("position")) null else obj.getInt("position"),
            totalDuration = if (obj.has("totalDuration")) obj.getDouble("totalDuration") else 0.0,
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story>{
            // Reads fields in the order writeToParcel wrote them. The non-null assertions on
            // handle, name, tags, contentType and url hold because writeToParcel writes non-null
            // values for them.
            override fun createFromParcel(source: Parcel): Story = Story(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                if (source.readInt() == 0) null else StoryType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readDouble(),
            )

            override fun newArray(size: Int): Array<out Story?> = arrayOfNulls(size)
        }
    }

}
