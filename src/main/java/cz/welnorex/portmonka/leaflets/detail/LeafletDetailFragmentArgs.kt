/*
 * Carries the two required navigation arguments of the leaflet detail screen, a campaign id and a
 * leaflet id, under the keys campaignId and leafletId. toBundle writes both as longs, and
 * fromBundle and fromSavedStateHandle read them back. Both readers throw IllegalArgumentException
 * for a missing key, and fromSavedStateHandle also throws for a null value, so every constructed
 * instance holds two real ids.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LeafletDetailFragmentArgs(
    public val campaignId: Long,
    public val leafletId: Long,
) : NavArgs {
    /**
     * Key names must match the ones read in fromBundle and fromSavedStateHandle, or a round trip
     * through a Bundle loses the arguments.
     */
    public fun toBundle(): Bundle {
        val result: Bundle = Bundle()
        result.putLong("campaignId", this.campaignId)
        result.putLong("leafletId", this.leafletId)
        return result
    }

    public override fun hashCode(): Int {
        // Combines the two ids with a multiplier of 31, so equal ids always give equal hashes; for
        // example, ids 1 and 2 give 31*1+2 = 33.
        var result: Int = java.lang.Long.hashCode(this.campaignId)
        result = 31 * result + java.lang.Long.hashCode(this.leafletId)
        return result
    }

    public override fun toString(): String {
        // Produces text such as LeafletDetailFragmentArgs(campaignId=5, leafletId=7).
        val result = StringBuilder()
        result.append("LeafletDetailFragmentArgs(campaignId=")
        result.append(this.campaignId)
        result.append(", leafletId=")
        result.append(this.leafletId)
        result.append(")")
        return result.toString()
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LeafletDetailFragmentArgs {
            // Points the Bundle at this class's loader before any value is read out of it.
            bundle.setClassLoader(LeafletDetailFragmentArgs::class.java.classLoader)
            val __campaignId: Long
            // The key is checked first because getLong returns 0 for an absent key, and that 0
            // would otherwise pass as a valid id.
            if (!bundle.containsKey("campaignId")) {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            } else {
                __campaignId = bundle.getLong("campaignId")
                if (!bundle.containsKey("leafletId")) {
                    throw IllegalArgumentException("Required argument \"leafletId\" is missing and does not have an android:defaultValue")
                } else {
                    return LeafletDetailFragmentArgs(__campaignId, bundle.getLong("leafletId"))
                }
            }
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeafletDetailFragmentArgs {
            // Values are read as nullable Long because a handle can hold an explicit null under a
            // key that is present, so that case is rejected separately from a missing key.
            val __campaignId: Long?
            if (!savedStateHandle.contains("campaignId")) {
                throw IllegalArgumentException("Required argument \"campaignId\" is missing and does not have an android:defaultValue")
            } else {
                __campaignId = savedStateHandle.get("campaignId")
                if (__campaignId == null) {
                    throw IllegalArgumentException("Argument \"campaignId\" of type long does not support null values")
                } else {
                    if (!savedStateHandle.contains("leafletId")) {
                        throw IllegalArgumentException("Required argument \"leafletId\" is missing and does not have an android:defaultValue")
                    } else {
                        val __leafletId: Long? = savedStateHandle.get("leafletId")
                        if (__leafletId == null) {
                            throw IllegalArgumentException("Argument \"leafletId\" of type long does not support null values")
                        } else {
                            return LeafletDetailFragmentArgs(__campaignId, __leafletId)
                        }
                    }
                }
            }
        }
    }
}
