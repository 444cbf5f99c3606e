package app.media

import sdk.SdkSession

class Preferences private constructor(){
    companion object{
        private val lazyInstance by lazy { Preferences() }

        fun getInstance() = lazyInstance
        fun getString(key: String): String{
            val preferences = SdkSession.instance.sharedPrefs
            // Keys are stored with a "calbedex_me_" prefix. A missing key returns the string
            // "null", so callers can't tell it apart from a stored "null".
            return preferences.getString("calbedex_me_$key", null) ?: "null"
        }

        fun putString(key: String, value: String){
            val preferences = SdkSession.instance.sharedPrefs
            // apply() writes in the background and does not report failures.
            preferences.edit().putString("calbedex_me_$key", value).apply()
        }
    }

}
