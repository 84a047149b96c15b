/*
 * Uploads a diagnostic trouble code by converting it to a DTO and sending that DTO with the DTO's
 * vehicleId.
 */
package app.gateway

import app.api.DiagnosticTroubleCodeApi
import app.operations.DiagnosticTroubleCodesGateway
import app.vehicle3.DiagnosticTroubleCode
import co.miteno.miteno.api.dto.toDiagnosticTroubleCodeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetrofitDiagnosticTroubleCodesGateway(
    private val diagnosticTroubleCodesService: DiagnosticTroubleCodeApi
) :
    DiagnosticTroubleCodesGateway {
    override suspend fun uploadDiagnosticTroubleCode(diagnosticTroubleCode: DiagnosticTroubleCode) {
        // The conversion runs on the main dispatcher. The upload call afterwards runs in the
        // caller's context.
        withContext(Dispatchers.Main) {
            diagnosticTroubleCode.toDiagnosticTroubleCodeDto()
        }?.run {
            diagnosticTroubleCodesService.saveDiagnosticTroubleCodes(vehicleId, this)
        }
    }
}
