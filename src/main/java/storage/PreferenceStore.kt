package storage

import android.content.SharedPreferences

/**
 * The app's shared preferences, as the data layer hands them on.
 */
class PreferenceStore(val preferences: SharedPreferences)
