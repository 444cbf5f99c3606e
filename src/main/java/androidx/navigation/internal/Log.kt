/*
 * Forwards info-level messages to the Android platform logger under the given tag.
 */
package androidx.navigation.internal

class Log {
    companion object {
        fun i(tag: String, message: String) {
            android.util.Log.i(tag, message);
        }
    }
}
