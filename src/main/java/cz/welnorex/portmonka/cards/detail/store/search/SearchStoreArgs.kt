/*
 * Writes the store search arguments into a Bundle under the keys info and launchType and reads
 * them back. Reading throws IllegalArgumentException when either key is missing or null.
 */
package cz.welnorex.portmonka.cards.detail.store.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

/**
 * Arguments of the older store search: the title it shows (a card's or promotion's) and where it
 * was opened from.
 */
data class SearchStoreArgs(val info: String, val launchType: SearchStoreLaunchType) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("info", this.info)
        result.putParcelable("launchType", this.launchType as Parcelable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchStoreArgs {
            // The class loader lets the bundle unparcel the app's SearchStoreLaunchType.
            bundle.classLoader = SearchStoreArgs::class.java.classLoader
            // A missing key and a stored null both end in the exception below.
            val info = bundle.getString("info")
                ?: throw IllegalArgumentException("Required argument \"info\" is missing or null")
            val launchType = bundle.getParcelable<SearchStoreLaunchType>("launchType")
                ?: throw IllegalArgumentException("Required argument \"launchType\" is missing or null")
            return SearchStoreArgs(info, launchType)
        }
    }
}
