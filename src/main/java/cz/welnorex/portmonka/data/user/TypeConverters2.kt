package cz.welnorex.portmonka.data.user

import androidx.room.TypeConverter
import cz.welnorex.portmonka.net.model.login.GrantType
import cz.welnorex.portmonka.net.model.profile.Country

@Suppress("MagicNumber")
object TypeConverters2 {

    /**
     * A null id, or one that matches no constant, yields null rather than throwing.
     */
    @JvmStatic
    @TypeConverter
    fun toCountry(integer: Int?) = Country.values().find { it.id == integer }
    @JvmStatic
    @TypeConverter
    fun toGrantType(integer: Int?) = GrantType.values().find { it.id == integer }
}
