/*
 * Lets Moshi read and write LoyaltyCardType as its exact constant name; a string matching no
 * constant makes valueOf throw IllegalArgumentException.
 */
package cz.welnorex.portmonka.data.card

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DeeplinkTypeAdapter {
    @FromJson
    fun fromJson(value: String): LoyaltyCardType {
        return LoyaltyCardType.valueOf(value)
    }

    @ToJson
    fun toJson(type: LoyaltyCardType): String {
        return type.name
    }
}
