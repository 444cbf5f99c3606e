/*
 * Moshi adapter that reads and writes API dates through one shared format.
 */
package cz.welnorex.portmonka.vratnepenize.adapters

import android.annotation.SuppressLint
import cz.welnorex.portmonka.date.AppDateFormat
import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@SuppressLint("ConstantLocale")
object DateAdapter {
    @FromJson
    fun fromJson(dateText: String): Date? =
        try {
            AppDateFormat.VRATNE_PENIZE_API.parseDate(dateText)
        } catch (e: Exception) {
            null
        }
    
    @ToJson
    fun toJson(value: Date?): String =
        value?.let { AppDateFormat.VRATNE_PENIZE_API.formatDate(it) } ?: ""
}
