@file:JvmName("SaveGooglePlaySubscriptionPurchaseRequestDtoKt")

package co.miteno.miteno.api.dto

import app.remote.DefaultDiProvider
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.LazyDI
import org.kodein.di.instance

internal fun SaveGooglePlaySubscriptionPurchaseRequestDto.toJson(): String {
    // The API's Json instance is resolved from DI under the "API_SERIALIZATION" tag
    val json: Json by LazyDI(DefaultDiProvider).instance("API_SERIALIZATION")
    // The delegate resolves on first access, so the tagged Json binding must exist before toJson
    // is called.
    return json.encodeToString(this)
}
