/*
 * Holds a single string id; @Keep stops code shrinkers from renaming or removing the class.
 */
package cz.welnorex.portmonka.data.card

import androidx.annotation.Keep

@Keep
class PromoDeepLink(val id: String)
