/*
 * Holds one news entry for the list as a Parcelable. The NewsEntity constructor turns a missing
 * description or body into an empty string, and writeToParcel and createFromParcel share one field
 * order.
 */
package cz.welnorex.portmonka.news.model

import org.threeten.bp.ZonedDateTime
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import cz.welnorex.portmonka.data.news.NewsEntity

@Keep
data class NewsAdapterItem(
    val id: Long,
    val img: String?,
    val title: String,
    val perex: String,
    val body: String,
    val date: ZonedDateTime,
    var read: Boolean
) : Parcelable {

    constructor(newsEntity: NewsEntity) : this(
        newsEntity.id,
        newsEntity.image,
        newsEntity.title,
        newsEntity.description ?: "",
        newsEntity.body ?: "",
        newsEntity.publishedAt,
        newsEntity.isRead
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The date is written as a Serializable, and the read flag is written as the int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(img)
        out.writeString(title)
        out.writeString(perex)
        out.writeString(body)
        out.writeSerializable(date)
        out.writeInt(if (read) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NewsAdapterItem> {
        /**
         * Only img may be null here. The other strings were written non-null, so the !! reads hold
         * for any parcel produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NewsAdapterItem {
            return NewsAdapterItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewsAdapterItem?> {
            return arrayOfNulls(size)
        }
    }
}
