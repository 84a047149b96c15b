/*
 * Turns three request payload types into JSON strings with the Json instance that the app's DI
 * container registers under the API_SERIALIZATION tag. Each extension builds its own lazy lookup,
 * so the container is only queried when a call actually encodes.
 */
package app.remote

import app.di.AppModule
import co.miteno.miteno.api.dto.BusinessExpensesDto
import co.miteno.miteno.api.dto.VehicleDto
import gateway.ConfirmTripCompletedRequestBody
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.kodein.di.LazyDI
import org.kodein.di.instance

fun BusinessExpensesDto.serializeBusinessExpenses(): String {
    val json: Json by LazyDI { AppModule.dependencies }.instance(tag = "API_SERIALIZATION")
    return json.encodeToString(this)
}

fun VehicleDto.serializeVehicle(): String {
    val json: Json by LazyDI { AppModule.dependencies }.instance(tag = "API_SERIALIZATION")
    return json.encodeToString(this)
}

fun ConfirmTripCompletedRequestBody.serializeItem() : String {
    val json: Json by LazyDI { AppModule.dependencies }.instance(tag = "API_SERIALIZATION")
    return json.encodeToString(this)
}
