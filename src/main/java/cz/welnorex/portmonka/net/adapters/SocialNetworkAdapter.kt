/*
 * Reads a social network string by comparing it with FACEBOOK.nameString, then GOOGLE.nameString,
 * and returns UNKNOWN for any other value, so a new provider name does not fail the parse.
 */
package cz.welnorex.portmonka.net.adapters

import cz.welnorex.portmonka.net.model.profile.SocialNetwork
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.FACEBOOK
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.GOOGLE
import cz.welnorex.portmonka.net.model.profile.SocialNetwork.UNKNOWN
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class SocialNetworkAdapter : JsonAdapter<SocialNetwork>() {
    @FromJson
    override fun fromJson(reader: JsonReader): SocialNetwork {
        val value = reader.nextString()
        val facebookSocialNetwork = FACEBOOK
        if (value == facebookSocialNetwork.nameString) {
            return facebookSocialNetwork
        } else {
            val googleSocialNetwork = GOOGLE
            if (value == googleSocialNetwork.nameString) {
                return googleSocialNetwork
            } else {
                return UNKNOWN
            }
        }
    }

    /**
     * Each constant is written as its nameString, UNKNOWN included; a value read as UNKNOWN is
     * therefore written back as UNKNOWN.nameString, not as the original string.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, value: SocialNetwork?) {
        value?.let {
            val nameString = it.nameString
            writer.value(nameString)
        }
    }
}
