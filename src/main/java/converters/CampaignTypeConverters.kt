package converters

import androidx.room.TypeConverter
import cz.welnorex.portmonka.data.card.CampaignType

/**
 * Stores a program's campaign type as the type string the API uses ("link", "form").
 */
class CampaignTypeConverters {
    @TypeConverter
    fun fromCampaignType(type: CampaignType?): String? = type?.stringType

    @TypeConverter
    fun toCampaignType(value: String?): CampaignType? = value?.let { CampaignType.entries.find { type -> type.stringType == it } }
}
