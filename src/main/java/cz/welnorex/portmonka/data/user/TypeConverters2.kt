/*
 * Room type converters that store Country, GrantType and FcmOption as their integer ids and UUIDs
 * as strings, with null mapping to null both ways.
 */
package cz.welnorex.portmonka.data.user

import androidx.room.TypeConverter
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.profile.Country
import cz.welnorex.portmonka.net.model.profile.FcmOption
import java.util.UUID

@Suppress("MagicNumber")
class TypeConverters2 {

    @TypeConverter
    fun toCountry(integer: Int?) = Country.values().find { it.id == integer }
    @TypeConverter
    fun toGrantType(integer: Int?) = GrantType.values().find { it.id == integer }

    @TypeConverter
    fun fromCountry(country: Country?): Int? = country?.id

    @TypeConverter
    fun fromGrantType(grantType: GrantType?): Int? = grantType?.id

    @TypeConverter
    fun fromFcmOption(option: FcmOption?): Int? = option?.id

    @TypeConverter
    fun toFcmOption(id: Int?): FcmOption? = FcmOption.entries.find { it.id == id }

    @TypeConverter
    fun fromCzUuid(uuid: UUID?): String? = uuid?.toString()

    @TypeConverter
    fun toCzUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }
}
