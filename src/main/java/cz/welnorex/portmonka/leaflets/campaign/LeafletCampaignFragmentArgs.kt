/*
 * Holds the campaign screen's three navigation arguments and converts them to and from a Bundle
 * under the keys campaignId, title and showRegions. toBundle and fromBundle use the same keys, so
 * a round trip gives back an equal instance. fromBundle accepts only bundles that hold all three
 * keys.
 */
package cz.welnorex.portmonka.leaflets.campaign

import android.os.Bundle
import androidx.navigation.NavArgs

data class LeafletCampaignFragmentArgs(
    val campaignId: Long,
    val title: String,
    val showRegions: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("campaignId", campaignId)
        result.putString("title", title)
        result.putBoolean("showRegions", showRegions)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeafletCampaignFragmentArgs {
            bundle.classLoader = LeafletCampaignFragmentArgs::class.java.classLoader
            val campaignId: Long
            if (bundle.containsKey("campaignId")) {
                campaignId = bundle.getLong("campaignId")
            } else {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            }
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                // A title key that is present but mapped to null also fails, because the property
                // is a non-null String.
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val showRegions: Boolean
            if (bundle.containsKey("showRegions")) {
                showRegions = bundle.getBoolean("showRegions")
            } else {
                throw IllegalArgumentException("Required argument \"showRegions\" is missing and does not have an android:defaultValue")
            }
            return LeafletCampaignFragmentArgs(
                campaignId,
                title,
                showRegions
            )
        }
    }
}
