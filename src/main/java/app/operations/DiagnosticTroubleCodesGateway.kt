/*
 * Declares a suspending upload of a single diagnostic trouble code.
 */
package app.operations

import app.vehicle3.DiagnosticTroubleCode

interface DiagnosticTroubleCodesGateway {
    suspend fun uploadDiagnosticTroubleCode(diagnosticTroubleCode: DiagnosticTroubleCode)
}
