/*
 * Opens the products web page for a country in a Custom Tab; SK gets its own URL string resource
 * and every other country uses the CZ one.
 */
package cz.welnorex.portmonka.products.common

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.net.model.profile.Country

fun Context.openCountryPage(country: Country) {
    val urlResId = when (country) {
        Country.SK -> R.string.products_country_page_sk
        else -> R.string.products_country_page_cz
    }

    val url = this.getString(urlResId)

    val customTabsIntent = CustomTabsIntent.Builder().build()
    customTabsIntent.launchUrl(this, Uri.parse(url))
}
