/*
 * Declares a suspending lookup of one diagnostic trouble code by id, possibly null.
 */
package app.operations

import app.vehicle3.DiagnosticTroubleCode

interface DiagnosticTroubleCodesRepository {
    suspend fun getDiagnosticTroubleCode(diagnosticTroubleCodeId: String): DiagnosticTroubleCode?
}
