package converters

import androidx.room.TypeConverter
import cz.welnorex.portmonka.data.card.BarCodeType

/**
 * Stores a card's barcode type as its id; an id that matches no type reads back as null.
 */
class CardTypeConverters {
    @TypeConverter
    fun fromBarCodeType(type: BarCodeType?): Int? = type?.id

    @TypeConverter
    fun toBarCodeType(id: Int?): BarCodeType? = id?.let { BarCodeType.entries.find { type -> type.id == it } }
}
