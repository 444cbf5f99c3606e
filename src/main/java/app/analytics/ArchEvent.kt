package app.analytics

import android.os.Bundle
import androidx.navigation.NavOptions
import kotlin.reflect.KClass

/**
 * An event a view model posts once to its screen through a SingleLiveEvent of its own class.
 */
interface ArchEvent

/**
 * Navigation asked by a view model: to a destination id with arguments, or by a NavAction.
 */
class NavigationEvent private constructor(
    val navId: Int?,
    val args: Bundle?,
    val action: NavAction?,
    val options: NavOptions?,
) : ArchEvent {
    constructor(navId: Int, args: Bundle?, options: NavOptions?) : this(navId, args, null, options)
    constructor(action: NavAction, options: NavOptions?) : this(null, null, action, options)
}

/**
 * One SingleLiveEvent per event class, shared by the posting and the observing side.
 */
class LiveEventMap {
    val map: MutableMap<KClass<*>, SingleLiveEvent<*>> = mutableMapOf()
}
