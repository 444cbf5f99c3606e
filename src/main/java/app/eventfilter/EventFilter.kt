/*
 * Strips configured parameter keys from event bundles. loadFilters must run first: it rebuilds
 * allowedKeys and keysByEvent from the settings' paramFilters array, where the entry named
 * "_MTSDK_Default_" supplies keys dropped from all events and any other entry supplies keys for
 * the event it names. filterParameters reads those two shared collections and does nothing unless
 * enabled is true. Both methods return early once FensaTixTracker reports the object as crashed,
 * and report caught throwables to it.
 */
package app.eventfilter

import android.os.Bundle
import app.fensatix.FensaTixTracker
import org.json.JSONArray
import settings.AppSettingsStore
import settings.SettingsParser

/**
 * Removes event parameters listed in the app settings from an event's bundle and records
 * the removed keys as a JSON array under "_filteredKey".
 */
object EventFilter {

    private const val MTSDK_Default_ = "_MTSDK_Default_"
    private const val filteredKey = "_filteredKey"

    @JvmField
    var enabled = false

    /** Keys removed from every event. */
    @JvmField
    var allowedKeys: HashSet<String> = HashSet()

    /** Keys removed only from the event they are listed under. */
    @JvmField
    var keysByEvent: HashMap<String, HashSet<String>> = HashMap()

    fun loadFilters() {
        if (FensaTixTracker.isCrashed(this)) return

        try {
            val appId = com.facebook.g.b()
            val settings = AppSettingsStore.getSettings(appId, false) ?: return

            try {
                // Both collections are reset before parsing, so a missing or empty filter array
                // leaves no filters from an earlier load, while a failure midway keeps the entries
                // read before it.
                allowedKeys = HashSet()
                keysByEvent = HashMap()

                val eventsArr = settings.paramFilters
                    ?: return
                if (eventsArr.length() == 0) return

                for (i in 0 until eventsArr.length()) {
                    val event = eventsArr.getJSONObject(i)
                    val hasKey = event.has("key")
                    val hasValue = event.has("value")
                    // An entry lacking either field is skipped instead of ending the load.
                    if (!(hasKey && hasValue)) continue

                    val eventName = event.getString("key")
                    val paramKeysArr = event.getJSONArray("value") ?: continue
                    val keys = SettingsParser.jsonArrayToSet(paramKeysArr) ?: continue

                    // Each assignment replaces the set, so when a name repeats, the last entry
                    // wins.
                    if (eventName == MTSDK_Default_) {
                        allowedKeys = keys
                    } else {
                        keysByEvent[eventName] = keys
                    }
                }
            } catch (e: Exception) {
                // malformed settings are ignored
            }
        } catch (t: Throwable) {
            FensaTixTracker.recordCrash(this, t)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: Bundle?, eventName: String) {
        if (FensaTixTracker.isCrashed(EventFilter::class.java)) return
        try {
            if (!enabled || parameters == null) return
            // With no default keys and no entry for this event, nothing can be removed.
            if (allowedKeys.isEmpty() && !keysByEvent.containsKey(eventName)) return

            val removedKeysArr = JSONArray()
            try {
                val perEventAllowed = keysByEvent[eventName]
                // Copying the keys to a list lets the loop remove entries from the bundle while
                // iterating.
                val keysToRemove = parameters.keySet().toList()

                for (key in keysToRemove) {
                    if (FensaTixTracker.isCrashed(this)) continue
                    val shouldRemove = try {
                        val isDefaultAllowed = allowedKeys.contains(key)
                        // Example: with defaults {a} and keysByEvent["buy"] = {b}, a bundle {a, b,
                        // c} for "buy" loses a and b and keeps c.
                        val isAllowedForEvent = perEventAllowed != null && perEventAllowed.isNotEmpty() && perEventAllowed.contains(key)
                        isDefaultAllowed || isAllowedForEvent
                    } catch (t: Throwable) {
                        FensaTixTracker.recordCrash(this, t)
                        false
                    }
                    if (shouldRemove) {
                        // drop it
                        parameters.remove(key)
                        removedKeysArr.put(key)
                    }
                }
            } catch (_: Exception) {
                // ignored
            }

            // The marker is added only when something was removed, holding JSON text such as
            // ["a","b"].
            if (removedKeysArr.length() > 0) {
                parameters.putString(filteredKey, removedKeysArr.toString())
            }
        } catch (t: Throwable) {
            FensaTixTracker.recordCrash(EventFilter::class.java, t)
        }
    }
}
