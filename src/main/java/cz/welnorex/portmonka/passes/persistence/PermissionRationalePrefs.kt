/*
 * Holds the preference key names for permission rationale state kept in the given
 * SharedPreferences: one denial key, a key prefix, and background and foreground suffixes.
 */
package cz.welnorex.portmonka.passes.persistence

import android.content.SharedPreferences

class PermissionRationalePrefs(private val sharedPreferences: SharedPreferences) {

    companion object {
        private const val KEY_RATIONALE_DENIED = "key_rationale_denied"
        private const val KEY_SHOULD_SHOW_RATIONALE_WAS_TRUE_PREFIX = "key_should_show_rationale_was_true_"
        private const val SUFFIX_BACKGROUND = "background"
        private const val SUFFIX_FOREGROUND = "foreground"
    }
}
