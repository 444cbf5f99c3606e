/*
 * Picks how to decode an entity bundle from JSON by looking at its content. An object with an
 * ftsVersion key decodes as FtsEntityBundle, and any other object decodes as EntityBundle.
 */
package androidx.room.migration.bundle

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

internal object EntitySerializer : JsonContentPolymorphicSerializer<BaseEntityBundle>(BaseEntityBundle::class) {
    public override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BaseEntityBundle> {
        // jsonObject throws IllegalArgumentException when the element is not a JSON object.
        return when (element.jsonObject.containsKey("ftsVersion")) {
            true -> FtsEntityBundle.serializer()
            else -> EntityBundle.serializer()
        }
    }
}
