package converters

import androidx.room.TypeConverter
import cz.welnorex.portmonka.data.card.sort.SortType

/**
 * Stores a card sort order as its id; an id that matches no sort order reads back as null.
 */
class SortTypeConverters {
    @TypeConverter
    fun fromSortType(sortType: SortType?): Int? = sortType?.id

    @TypeConverter
    fun toSortType(id: Int?): SortType? = id?.let { SortType.entries.find { type -> type.id == it } }
}
