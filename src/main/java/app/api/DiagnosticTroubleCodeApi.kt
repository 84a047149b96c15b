/*
 * Sends a vehicle's diagnostic trouble codes with a PUT. The suspend call declares no return type,
 * so Retrofit throws on an error status.
 */
package app.api

import co.miteno.miteno.api.dto.DiagnosticTroubleCodeDto
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface DiagnosticTroubleCodeApi {
    @PUT("https://api.backend.example/api/vehicles/{vehicleId}/diagnosticTroubleCodes")
    suspend fun saveDiagnosticTroubleCodes(
        @Path("vehicleId") vehicleId: String,
        @Body diagnosticTroubleCodeDto: DiagnosticTroubleCodeDto,
    )
}
