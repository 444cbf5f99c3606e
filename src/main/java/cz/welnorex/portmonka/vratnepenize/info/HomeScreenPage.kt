/*
 * Identifies the home pager's three pages, each with its position index.
 */
package cz.welnorex.portmonka.vratnepenize.info

import androidx.annotation.Keep

@Keep
enum class HomeScreenPage(val index: Int) {

    ACCOUNT(0),
    INFO(1),
    STORES(2)
}
