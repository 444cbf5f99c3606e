/*
 * Names two navigation routes by string. @Keep preserves the enum during code shrinking.
 */
package cz.welnorex.portmonka.products.categories

import androidx.annotation.Keep

@Keep
enum class NavigationDestination(val destination: String) {
    PRODUCTS("products"),
    CATEGORIES("categories")
}
