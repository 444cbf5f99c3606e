package cz.welnorex.portmonka.passes.persistence

import androidx.room.TypeConverter
import cz.welnorex.portmonka.passes.model.adapter.DateTimeStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.NumberStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.TextAlignmentAdapter
import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.model.enums.UserCustomType

/**
 * Room converters that turn stored strings or ids back into enums by searching the adapter maps.
 */
object Converters {

    @TypeConverter
    @JvmStatic
    fun toDateTimeStyle(value: String?): DateTimeStyle? {
        // Linear scan over the map values. A stored string that matches no entry yields null
        // instead of an error.
        val iterator = DateTimeStyleAdapter.dateTimeStyleHashMap.keys.iterator()
        while (iterator.hasNext()) {
            val dateTimeStyle = iterator.next()
            if (DateTimeStyleAdapter.dateTimeStyleHashMap[dateTimeStyle] == value) {
                return dateTimeStyle
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun toNumberStyle(value: String?): NumberStyle? {
        // Same reverse lookup as toDateTimeStyle: no match gives null.
        val iterator = NumberStyleAdapter.numberStyleHashMap.keys.iterator()
        while (iterator.hasNext()) {
            val numberStyle = iterator.next()
            if (NumberStyleAdapter.numberStyleHashMap[numberStyle] == value) {
                return numberStyle
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun toPassType(value: String?): PassType {
        // Unlike the other converters, this throws NoSuchElementException when no typeName
        // matches, so an unknown stored value fails the whole row read.
        return PassType.values().first { it.typeName == value }
    }

    @TypeConverter
    @JvmStatic
    fun toTextAlignment(value: String?): TextAlignment? {
        val iterator = TextAlignmentAdapter.alignmentHashMap.keys.iterator()
        while (iterator.hasNext()) {
            val textAlignment = iterator.next()
            if (TextAlignmentAdapter.alignmentHashMap[textAlignment] == value) {
                return textAlignment
            }
        }
        return null
    }

    @TypeConverter
    @JvmStatic
    fun toUserCustomType(value: Int?): UserCustomType {
        // Ids with no matching localId fall back to OTHERS instead of throwing.
        val userCustomType = UserCustomType.values().firstOrNull { it.localId == value }
        return userCustomType ?: UserCustomType.OTHERS
    }
}
