/*
 * Callback for indoor building events, usable as a lambda.
 */
package app.koin

import com.google.android.gms.maps.model.IndoorBuilding

public fun interface MapEventListener {
    public fun onEvent(building: IndoorBuilding)
}
