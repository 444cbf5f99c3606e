/*
 * Maps one store record, with its location, contact and opening details, from JSON through a
 * Moshi-generated adapter, and exposes its id through Identifiable.
 */
package cz.welnorex.portmonka.net.model.card

import common.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Only id is required. When created_at is absent, createdAt takes the device's time at parsing
 * rather than a value from the server.
 */
@JsonClass(generateAdapter = true)
data class Store(
    @Json(name = "id") override val id: Long,
    @Json(name = "name") val name: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "address") val address: String = "",
    @Json(name = "lat") val lat: Double = 0.0,
    @Json(name = "long") val long: Double = 0.0,
    @Json(name = "opening_hours") val openingHours: String = "",
    @Json(name = "zip") val zip: String = "",
    @Json(name = "web") val web: String = "",
    @Json(name = "phone") val phone: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "created_at") val createdAt: ZonedDateTime = ZonedDateTime.now(),
) : Identifiable
