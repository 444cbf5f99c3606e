/*
 * Defines the Room row for one news item per user. The row is keyed by id and userId, so the same
 * news id can be stored once for each user, and deleting a user cascades to their rows. A
 * secondary constructor builds a row from the network News model and a userId. isIdentical lets
 * the diff code compare a row with a News by id and opened time.
 */
package cz.welnorex.portmonka.data.news

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import cz.welnorex.portmonka.data.user.UserEntity
import cz.welnorex.portmonka.net.model.news.News
import diff.DiffItem
import org.threeten.bp.ZonedDateTime

@Keep
@Entity(
    tableName = NewsEntity.TABLE_NAME,
    primaryKeys = ["id", "userId"],
    foreignKeys = [
        ForeignKey(
            entity = UserEntity::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
class NewsEntity(
    override val id: Long,
    val userId: Long,
    val title: String,
    val description: String?,
    val body: String?,
    val image: String?,
    val urlSchema: String?,
    val actionTitle: String?,
    val notifyLocally: Boolean,
    val publishedAt: ZonedDateTime,
    val expiresAt: ZonedDateTime,
    val openedAt: ZonedDateTime?,
) : DiffItem<News> {
    /**
     * A news item counts as read once any opening time is stored.
     */
    val isRead: Boolean
        get() = openedAt != null

    override fun isIdentical(other: News): Boolean =
        id == other.id && openedAt == other.openedAt

    companion object {
        const val TABLE_NAME = "news_entity"
    }

    constructor(
        news: News,
        userId: Long,
    ) : this(
        id = news.id,
        userId = userId,
        title = news.title,
        description = news.description,
        body = news.body,
        image = news.image,
        urlSchema = news.urlSchema,
        actionTitle = news.actionTitle,
        notifyLocally = news.notifyLocally,
        publishedAt = news.publishAt,
        expiresAt = news.expiresAt,
        openedAt = news.openedAt,
    )
}
