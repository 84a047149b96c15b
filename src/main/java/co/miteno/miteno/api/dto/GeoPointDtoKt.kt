/*
 * Converts points both ways between the DTO and SDK types by copying latitude and longitude.
 */
@file:JvmName("GeoPointDtoKt")

package co.miteno.miteno.api.dto

import geo.GeoPoint

/**
 * Converts [GeoPointDto] to [GeoPoint].
 */
fun GeoPointDto.toSdkPoint() = GeoPoint(latitude, longitude)

/**
 * Reverse of toSdkPoint.
 */
fun GeoPoint.fromSdkPoint() = GeoPointDto(latitude, longitude)
