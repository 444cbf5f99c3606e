/*
 * Maps enum values to and from the strings and integers Room stores in columns, and both databases
 * register this class through their TypeConverters annotations. Readers built on first throw when
 * a stored value matches no entry, while the user custom type reader falls back to OTHERS.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.TypeConverter
import cz.welnorex.portmonka.passes.model.adapter.DateTimeStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.NumberStyleAdapter
import cz.welnorex.portmonka.passes.model.adapter.TextAlignmentAdapter
import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle
import cz.welnorex.portmonka.passes.model.enums.NumberStyle
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassType
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import cz.welnorex.portmonka.passes.model.enums.TextAlignment
import cz.welnorex.portmonka.passes.model.enums.UserCustomType

class Converters {

    @TypeConverter
    fun toDateTimeStyle(value: String?): DateTimeStyle? {
        // A stored string that matches no entry yields null instead of an error.
        return DateTimeStyleAdapter.fromJson(value)
    }

    @TypeConverter
    fun toNumberStyle(value: String?): NumberStyle? {
        return NumberStyleAdapter.fromJson(value)
    }

    /**
     * Matches on typeName, so a null or unknown string finds no entry and first throws
     * NoSuchElementException; the column must hold a known type name.
     */
    @TypeConverter
    fun toPassType(value: String?): PassType {
        return PassType.values().first { it.typeName == value }
    }

    @TypeConverter
    fun toTextAlignment(value: String?): TextAlignment? {
        return TextAlignmentAdapter.fromJson(value)
    }

    /**
     * A null column or an id that no entry has maps to OTHERS, so reading never fails.
     */
    @TypeConverter
    fun toUserCustomType(value: Int?): UserCustomType {
        val userCustomType = UserCustomType.values().firstOrNull { it.localId == value }
        return userCustomType ?: UserCustomType.OTHERS
    }

    /**
     * pageFromId reverses this by searching entries for the same position and throws if none
     * matches.
     */
    @TypeConverter
    fun pageToInt(page: Page): Int = page.position

    @TypeConverter
    fun pageFromId(id: Int): Page = Page.entries.first { it.position == id }

    @TypeConverter
    fun passVisibilityStateToInt(state: PassVisibilityState): Int = state.id

    /**
     * Same lookup as pageFromId but on id, so an unknown id throws.
     */
    @TypeConverter
    fun passVisibilityStateFromId(id: Int): PassVisibilityState = PassVisibilityState.entries.first { it.id == id }
}
