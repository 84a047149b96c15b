/*
 * Maps location tags between the Realm-stored LocationTag and LocationTagDomain, looks tags up by
 * id and encodes geohashes. Lookups go through Realm queries on the "id" field. mergeLocationTag
 * copies a domain tag onto a stored row, and toLocationTagModel converts a row back.
 */
@file:JvmName("LocationTagExtensionsKt")

package app.vehicle3

import app.geo2.GeoHash
import app.location.LocationTagDomain
import kotlinx.datetime.Clock.System as Clock
import kotlinx.datetime.Instant
import geo.GeoPoint
import io.realm.Realm
import java.util.Date

/**
 * Loads every match and checks that the result is not empty.
 */
internal fun Realm.existsLocationTag(locationTagId: String): Boolean = where(LocationTag::class.java)
    .equalTo("id", locationTagId)
    .findAll()
    .isNotEmpty()

internal fun LocationTag.updateGeoHash() {
    // If either coordinate is null, the function returns early and the old geoHash is kept.
    geoHash = encodeGeoHash(latitude ?: return, longitude ?: return)
}

internal fun Realm.findAllTorraNix(): List<LocationTag> = where(LocationTag::class.java).findAll()

internal fun Realm.findLocationTagById(locationTagId: String): LocationTag? = where(LocationTag::class.java)
    .equalTo("id", locationTagId)
    .findFirst()

/**
 * With no existing row, a new LocationTag takes the domain id, while an existing row keeps its own
 * id. The geoHash is copied from the domain and is not recomputed from the coordinates.
 */
internal fun LocationTagDomain.mergeLocationTag(existingLocationTag: LocationTag?): LocationTag = (existingLocationTag ?: LocationTag().also { it.id = this.id }).apply {
    name = this@mergeLocationTag.name
    latitude = this@mergeLocationTag.geoPoint.latitude
    longitude = this@mergeLocationTag.geoPoint.longitude
    radius = this@mergeLocationTag.radius
    address = this@mergeLocationTag.address
    createdAt = Date(this@mergeLocationTag.createdAt.toEpochMilliseconds())
    updatedAt = Date(this@mergeLocationTag.updatedAt.toEpochMilliseconds())
    geoHash = this@mergeLocationTag.geoHash
}

/**
 * Throws if id, name, geoHash, latitude, longitude or radius is null. A missing address becomes
 * empty, and missing dates fall back to the current time.
 */
internal fun LocationTag.toLocationTagModel() = LocationTagDomain(
    id = this.id!!,
    name = this.name!!,
    geoHash = this.geoHash!!,
    address = this.address ?: "",
    geoPoint = GeoPoint(this.latitude!!, this.longitude!!),
    radius = this.radius!!,
    createdAt = this.createdAt?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.now(),
    updatedAt = this.updatedAt?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.now(),
)

internal fun encodeGeoHash(lat: Double, lon: Double): String = GeoHash(lat, lon, 9).toString()
