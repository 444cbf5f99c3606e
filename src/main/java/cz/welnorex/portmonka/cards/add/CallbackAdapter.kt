/*
 * Wraps a callback and forwards its argument after a cast picked by type: 0 casts to String, and
 * any other value casts to a nullable Location and skips the callback on null.
 */
package cz.welnorex.portmonka.cards.add

import android.location.Location

class CallbackAdapter(
    val callback: (Any?) -> Unit,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val string = p1 as String
                callback(string)
            }
            else -> {
                (p1 as Location?)?.let {
                    callback(it)
                }
            }
        }
    }
}
