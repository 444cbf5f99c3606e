package cz.welnorex.portmonka.data.user

import androidx.room.TypeConverter
import cz.welnorex.portmonka.net.model.profile.SocialNetwork

/**
 * Stores a social account's provider as its id; an unknown id reads back as UNKNOWN.
 */
class SocialAccountConverters {
    @TypeConverter
    fun fromSocialNetwork(network: SocialNetwork): Int = network.id

    @TypeConverter
    fun toSocialNetwork(id: Int): SocialNetwork = SocialNetwork.entries.find { it.id == id } ?: SocialNetwork.UNKNOWN
}
