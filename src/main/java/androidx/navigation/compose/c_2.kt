/*
 * Packs several unrelated zero-argument callbacks into one class. The constructor stores a
 * selector [a] and two captured values [b] and [c]. invoke() casts b and c to the types the
 * selected branch expects, then runs that branch. Each instance keeps its three values for life,
 * so it always runs the same branch. Branches 2, 4 and 5 pass a value taken from c to the function
 * held in b and return Unit. Branch 3 builds and returns a handler registry, and the last branch
 * builds an alternative-name lookup map for a serial descriptor.
 */
package androidx.navigation.compose

import A0.Handler
import A0.HandlerConfig
import cz.welnorex.portmonka.promos.model.PromotionItem
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.room.coroutines.ConnectionPoolImpl
import androidx.sqlite.SQLiteDriver
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignRegion
import cz.welnorex.portmonka.login.social.LoginCallbacks
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.namingStrategy
import r0.HandlerRegistry

/** Shared two-argument supplier; [a] selects which body runs. */
class c_2(val a: Int, val b: Any?, val c: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        // A selector paired with the wrong argument types fails with ClassCastException at the
        // cast. Any selector outside 0..5 reaches the descriptor branch.
        return when (this.a) {
            0 -> DialogHostKt.d(b as DialogNavigator, c as NavBackStackEntry)
            1 -> ConnectionPoolImpl.b(b as SQLiteDriver, c as String)
            2 -> {
                // Only the region's id goes to the callback, not the region object itself.
                val id = (c as LeafletCampaignRegion).id
                (b as (Any?) -> Any?).invoke(id)
                Unit
            }
            3 -> {
                // Each call creates a fresh registry with the login handler stored under the Login
                // type's id. Calling this twice therefore gives two independent registries.
                val registry = HandlerRegistry()
                val config = HandlerConfig.defaultConfig()
                val onResult = b as (Any?) -> Any?
                val onDismiss = c as () -> Any?
                val callbacks = LoginCallbacks(onResult, onDismiss)
                val type = HandlerRegistry.Type.Login.id
                val handler = Handler(config, callbacks)
                registry.handlers.put(type, handler)
                registry
            }
            4 -> {
                // The state's current value is read at call time, so the callback sees whatever
                // the state holds when invoke runs. A value that is not a String throws
                // ClassCastException.
                val value = (c as MutableState<*>).value as String
                (b as (Any?) -> Any?).invoke(value)
                Unit
            }
            5 -> {
                (b as (Any?) -> Any?).invoke(c as PromotionItem)
                Unit
            }
            else -> {
                // Collects every @JsonNames alternative of the descriptor's elements, rejecting duplicates.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val json = c as Json
                val configuration = json.configuration
                val descriptor = b as SerialDescriptor
                descriptor.namingStrategy(json)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index) as Iterable<Annotation>
                    val jsonNamesList = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is JsonNames) {
                            jsonNamesList.add(annotation)
                        }
                    }
                    // singleOrNull returns null when an element has zero JsonNames annotations or
                    // more than one. Such elements add no alternative names.
                    val jsonNames = jsonNamesList.singleOrNull() as JsonNames?
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                val kindName = if (descriptor.kind == SerialKind.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // The duplicate check covers all elements seen so far. For
                                // example, if element 0 lists 'id' and element 2 also lists 'id',
                                // the second insert finds 'id' already mapped to 0 and throws,
                                // naming both elements. A name repeated within one element also
                                // throws.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + kindName + " " + descriptor.getElementName(index) +
                                        " is already one of the names for " + kindName + " " +
                                        descriptor.getElementName(map.getValue(name)) + " in " + descriptor
                                    throw JsonException(message)
                                }
                                // The map value is the element index, so a lookup by alternative
                                // name returns that element's position.
                                map[name] = index
                            }
                        }
                    }
                }
                // An empty result becomes the read-only map from emptyMap instead of the mutable
                // LinkedHashMap. Otherwise the insertion-ordered map is returned.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
