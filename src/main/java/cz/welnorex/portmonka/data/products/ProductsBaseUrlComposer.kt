/*
 * Resolves the products base URL from string resources, choosing the Slovak variant only when the
 * selected country's isSk is true.
 */
package cz.welnorex.portmonka.data.products

import android.content.Context
import cz.welnorex.portmonka.data.StringResources
import cz.welnorex.portmonka.data.settings.SettingsRepository

class ProductsBaseUrlComposer(
    private val context: Context,
    private val settingRepository: SettingsRepository
) {

    suspend fun getBaseUrl(): String {
        val countryCode =
            settingRepository.getSelectedCountry().let { country ->
                val res = context.getString(
                    if (country?.isSk == true) {
                        StringResources.products_url_sk
                    } else {
                        StringResources.products_url
                    }
                )
                res
            }
        return countryCode
    }
}
