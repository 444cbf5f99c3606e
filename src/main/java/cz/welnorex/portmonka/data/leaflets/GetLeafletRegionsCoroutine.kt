/*
 * Loads the bundled leaflet regions for the user's selected country from a raw JSON resource and
 * parses them with Moshi's reflective Kotlin adapter. No network call is made.
 */
package cz.welnorex.portmonka.data.leaflets

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.welnorex.portmonka.data.DataResourceIds
import java.io.InputStreamReader

internal suspend fun LeafletRepository.getLeafletRegionsCoroutine(): List<LeafletRegion> {
    val userCountry = userRepository().getSelectedCountry()

    // Any country not flagged as CZ uses the SK resource.
    val rawId = when {
        userCountry.isCZ -> DataResourceIds.leaflet_regions_cz
        else -> DataResourceIds.leaflet_regions_sk
    }
    val json = InputStreamReader(context().resources.openRawResource(rawId)).buffered().use { it.readText() }
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    // A literal JSON null becomes an empty list, while malformed JSON throws.
    return moshi.adapter<List<LeafletRegion>>(
        Types.newParameterizedType(List::class.java, LeafletRegion::class.java)
    ).fromJson(json) ?: listOf()
}
