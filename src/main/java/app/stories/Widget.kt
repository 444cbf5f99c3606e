/*
 * Holds one widget's settings as an immutable value of twenty-six fields and lets Android pass it
 * between components as a Parcelable. equals, hashCode and toString cover the same fields in the
 * same order, so a field added to one must be added to all three. writeToParcel lays the fields
 * out in a fixed sequence and WidgetCreator reads that exact sequence back. The enums, nested
 * Parcelables, the map and the boxed Int each get an int flag first, 0 for null and 1 for present,
 * while nullable strings rely on writeString. CREATOR in the companion is how the Parcelable
 * machinery rebuilds instances.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable
import app.widget.ExperienceType
import app.widget.WidgetType
import java.util.Date

/**
 * name, accountId and additionalProps are non-null. The reader enforces this with !!, so a parcel
 * holding null for any of them fails while it is being rebuilt.
 */
class Widget(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val accountId: String,
    @JvmField val published: Boolean,
    @JvmField val type: WidgetType?,
    @JvmField val experienceType: ExperienceType?,
    @JvmField val autoplay: Boolean,
    @JvmField val autoplayDelay: Int,
    @JvmField val arrowStyle: String?,
    @JvmField val configuration: WidgetConfiguration?,
    @JvmField val showTitle: Boolean,
    @JvmField val widgetTitle: String?,
    @JvmField val planName: String?,
    @JvmField val openLinksInModal: Boolean,
    @JvmField val openLinksInModalDesktop: Boolean,
    @JvmField val backgroundColor: String?,
    @JvmField val defaultDirection: String?,
    @JvmField val skipBookend: Boolean,
    @JvmField val updatedAt: Date?,
    @JvmField val itemEffect: String?,
    @JvmField val textPosition: String?,
    @JvmField val additionalProps: ArrayList<String>,
    @JvmField val altCdnUrls: Map<String, String>?,
    @JvmField val gridColumnsCount: Int?,
    @JvmField val adsConfig: AdsConfig?,
    additionalPropsMobile: List<String>?
) : Parcelable {

    /**
     * Typed Any?, but only ever set from the List<String>? constructor parameter, which is what
     * makes the cast in writeToParcel hold. equals compares it with the list's own equals, so
     * equal contents in different list classes count as equal.
     */
    @JvmField
    val additionalPropsMobile: Any? = additionalPropsMobile

    /**
     * 0 means no file descriptors are flagged among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field with ==, which handles nulls and uses each type's equals. So updatedAt
     * matches on the same millisecond value and altCdnUrls on the same entries regardless of
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Widget) return false

        return id == other.id &&
               name == other.name &&
               accountId == other.accountId &&
               published == other.published &&
               type == other.type &&
               experienceType == other.experienceType &&
               autoplay == other.autoplay &&
               autoplayDelay == other.autoplayDelay &&
               arrowStyle == other.arrowStyle &&
               configuration == other.configuration &&
               showTitle == other.showTitle &&
               widgetTitle == other.widgetTitle &&
               planName == other.planName &&
               openLinksInModal == other.openLinksInModal &&
               openLinksInModalDesktop == other.openLinksInModalDesktop &&
               backgroundColor == other.backgroundColor &&
               defaultDirection == other.defaultDirection &&
               skipBookend == other.skipBookend &&
               updatedAt == other.updatedAt &&
               itemEffect == other.itemEffect &&
               textPosition == other.textPosition &&
               additionalProps == other.additionalProps &&
               altCdnUrls == other.altCdnUrls &&
               gridColumnsCount == other.gridColumnsCount &&
               adsConfig == other.adsConfig &&
               additionalPropsMobile == other.additionalPropsMobile
    }

    override fun hashCode(): Int {
        // Folds the fields in equals order with multiplier 31. id is reduced to an Int by xoring
        // its two halves: id 0x1_0000_0002 gives 0x1_0000_0003, whose low 32 bits are 3. Int
        // overflow wraps.
        var result = (((id xor (id ushr 32)).toInt() * 31 + name.hashCode()) * 31 + accountId.hashCode()) * 31
        // Booleans add 1 or 0 and null fields add 0, so a null value and a false flag contribute
        // the same at their position; equals still tells them apart.
        result = (result + (if (published) 1 else 0)) * 31
        result = (result + (type?.hashCode() ?: 0)) * 31
        result = (result + (experienceType?.hashCode() ?: 0)) * 31
        result = (result + (if (autoplay) 1 else 0)) * 31
        result = (autoplayDelay + result) * 31
        result = (result + (arrowStyle?.hashCode() ?: 0)) * 31
        result = (result + (configuration?.hashCode() ?: 0)) * 31
        result = (result + (if (showTitle) 1 else 0)) * 31
        result = (result + (widgetTitle?.hashCode() ?: 0)) * 31
        result = (result + (planName?.hashCode() ?: 0)) * 31
        result = (result + (if (openLinksInModal) 1 else 0)) * 31
        result = (result + (if (openLinksInModalDesktop) 1 else 0)) * 31
        result = (result + (backgroundColor?.hashCode() ?: 0)) * 31
        result = (result + (defaultDirection?.hashCode() ?: 0)) * 31
        result = (result + (if (skipBookend) 1 else 0)) * 31
        result = (result + (updatedAt?.hashCode() ?: 0)) * 31
        result = (result + (itemEffect?.hashCode() ?: 0)) * 31
        result = (result + (textPosition?.hashCode() ?: 0)) * 31
        result = (additionalProps.hashCode() + result) * 31
        result = (result + (altCdnUrls?.hashCode() ?: 0)) * 31
        result = (result + (gridColumnsCount?.hashCode() ?: 0)) * 31
        result = (result + (adsConfig?.hashCode() ?: 0)) * 31
        // The last field is added without a further multiplication by 31.
        return result + (additionalPropsMobile?.hashCode() ?: 0)
    }

    /**
     * configuration and adsConfig appear as whatever their own toString returns, and nulls print
     * as null.
     */
    override fun toString(): String {
        return "Widget(id=" + id +
               ", name=" + name +
               ", accountId=" + accountId +
               ", published=" + published +
               ", type=" + type +
               ", experienceType=" + experienceType +
               ", autoplay=" + autoplay +
               ", autoplayDelay=" + autoplayDelay +
               ", arrowStyle=" + arrowStyle +
               ", configuration=" + configuration +
               ", showTitle=" + showTitle +
               ", widgetTitle=" + widgetTitle +
               ", planName=" + planName +
               ", openLinksInModal=" + openLinksInModal +
               ", openLinksInModalDesktop=" + openLinksInModalDesktop +
               ", backgroundColor=" + backgroundColor +
               ", defaultDirection=" + defaultDirection +
               ", skipBookend=" + skipBookend +
               ", updatedAt=" + updatedAt +
               ", itemEffect=" + itemEffect +
               ", textPosition=" + textPosition +
               ", additionalProps=" + additionalProps +
               ", altCdnUrls=" + altCdnUrls +
               ", gridColumnsCount=" + gridColumnsCount +
               ", adsConfig=" + adsConfig +
               ", additionalPropsMobile=" + additionalPropsMobile + ")"
    }

    /**
     * The write order here is the parcel format. createFromParcel must read the same types in the
     * same sequence, so adding, removing or reordering a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(accountId)
        parcel.writeInt(if (published) 1 else 0)

        // Write enum fields
        val type = type
        // Enums travel by constant name after the presence flag. The reader turns the name back
        // with valueOf, which throws if no constant of that name exists.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        val experienceType = experienceType
        if (experienceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(experienceType.name)
        }

        parcel.writeInt(if (autoplay) 1 else 0)
        parcel.writeInt(autoplayDelay)
        parcel.writeString(arrowStyle)

        val configuration = configuration
        if (configuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested configuration writes itself inline, right after its flag, and is read
            // back at the same point by WidgetConfiguration.CREATOR.
            configuration.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (showTitle) 1 else 0)
        parcel.writeString(widgetTitle)
        parcel.writeString(planName)
        parcel.writeInt(if (openLinksInModal) 1 else 0)
        parcel.writeInt(if (openLinksInModalDesktop) 1 else 0)
        parcel.writeString(backgroundColor)
        parcel.writeString(defaultDirection)
        parcel.writeInt(if (skipBookend) 1 else 0)
        // Date goes through Java serialization; a null date is written as null and comes back as
        // null.
        parcel.writeSerializable(updatedAt)
        parcel.writeString(itemEffect)
        parcel.writeString(textPosition)
        parcel.writeStringList(additionalProps)

        val altCdnUrls = altCdnUrls
        if (altCdnUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written first, then each key and value string in the map's iteration
            // order.
            parcel.writeInt(altCdnUrls.size)
            // The map's iteration order becomes the written order. For example, {a=x, b=y} is
            // written as flag 1, size 2, then a, x, b, y.
            for (entry in altCdnUrls.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }

        val gridColumnsCount = gridColumnsCount
        if (gridColumnsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gridColumnsCount)
        }

        val adsConfig = adsConfig
        if (adsConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adsConfig.writeToParcel(parcel, flags)
        }

        // writeStringList writes a null list as a length of -1, which createStringArrayList turns
        // back into null.
        @Suppress("UNCHECKED_CAST")
        parcel.writeStringList(additionalPropsMobile as List<String>?)
    }

    class WidgetCreator : Parcelable.Creator<Widget> {

        /**
         * Each read consumes the next slot. A read out of step with its write shifts every later
         * field rather than failing at that line.
         */
        override fun createFromParcel(parcel: Parcel): Widget {
            val id = parcel.readLong()
            val name = parcel.readString()
            val accountId = parcel.readString()
            val published = parcel.readInt() != 0
            // The flag is read first, and the name string only when the flag is nonzero, matching
            // the writer.
            val type = if (parcel.readInt() == 0) null else WidgetType.valueOf(parcel.readString()!!)
            val experienceType = if (parcel.readInt() == 0) null else ExperienceType.valueOf(parcel.readString()!!)
            val autoplay = parcel.readInt() != 0
            val autoplayDelay = parcel.readInt()
            val arrowStyle = parcel.readString()
            val configuration = (if (parcel.readInt() == 0) null else WidgetConfiguration.CREATOR.createFromParcel(parcel)) as WidgetConfiguration?
            val showTitle = parcel.readInt() != 0
            val widgetTitle = parcel.readString()
            val planName = parcel.readString()
            val openLinksInModal = parcel.readInt() != 0
            val openLinksInModalDesktop = parcel.readInt() != 0
            val backgroundColor = parcel.readString()
            val defaultDirection = parcel.readString()
            val skipBookend = parcel.readInt() != 0
            val updatedAt = parcel.readSerializable() as Date?
            val itemEffect = parcel.readString()
            val textPosition = parcel.readString()
            // additionalProps was written from a non-null list, so the !! below holds for parcels
            // produced by writeToParcel.
            val additionalProps = parcel.createStringArrayList()
            val altCdnUrls: LinkedHashMap<String, String>?
            if (parcel.readInt() == 0) {
                altCdnUrls = null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were read, so the writer's
                // iteration order survives the round trip.
                altCdnUrls = LinkedHashMap(size)
                for (i in 0 until size) {
                    altCdnUrls.put(parcel.readString()!!, parcel.readString()!!)
                }
            }
            // An absent count takes one int slot and a present one takes two: the flag, then the
            // value.
            val gridColumnsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val adsConfig = (if (parcel.readInt() == 0) null else AdsConfig.CREATOR.createFromParcel(parcel)) as AdsConfig?
            val additionalPropsMobile = parcel.createStringArrayList()
            // Argument order here follows the constructor, not the read order; the !! calls throw
            // if the parcel held null for name, accountId or additionalProps.
            return Widget(
                id, name!!, accountId!!, published, type, experienceType, autoplay,
                autoplayDelay, arrowStyle, configuration, showTitle, widgetTitle, planName,
                openLinksInModal, openLinksInModalDesktop, backgroundColor, defaultDirection,
                skipBookend, updatedAt, itemEffect, textPosition, additionalProps!!, altCdnUrls,
                gridColumnsCount, adsConfig, additionalPropsMobile
            )
        }

        /**
         * Lets the Parcelable machinery allocate a typed array whose entries start as null.
         */
        override fun newArray(size: Int): Array<Widget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Widget> = WidgetCreator()
    }
}
