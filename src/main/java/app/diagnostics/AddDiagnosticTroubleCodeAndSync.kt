/*
 * Uploads a diagnostic trouble code for the signed-in user. If the upload throws, it enqueues a
 * PutDiagnosticTroubleCode operation so the upload can be retried later. With no user, nothing is
 * uploaded or queued, and a successful upload queues nothing.
 */
package app.diagnostics

import app.operations.DiagnosticTroubleCodesGateway
import app.operations.DiagnosticTroubleCodesRepository
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.user.usecase.GetCurrentUserUseCase
import app.vehicle3.DiagnosticTroubleCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddDiagnosticTroubleCodeAndSync(
    private val diagnosticTroubleCodesRepository: DiagnosticTroubleCodesRepository,
    private val diagnosticTroubleCodesGateway: DiagnosticTroubleCodesGateway,
    private val operationQueue: OperationQueue,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend fun addAndSync(params: DiagnosticTroubleCode) {
        // Without a current user there is no userId for the queue metadata, so the method returns
        // before any upload.
        val currentUser = getCurrentUser.invoke() ?: return
        runCatching {
            timber.log.Timber.d("Put DiagnosticTroubleCode to database.")
        }.onFailure { return }
        val id = withContext(Dispatchers.Main) { params.id }
        runCatching {
            diagnosticTroubleCodesGateway.uploadDiagnosticTroubleCode(
                diagnosticTroubleCode = params
            )
        }.exceptionOrNull()?.let {
            // Upload failed: queue it for a later retry
            val metadata = ScheduledOperationMetadata(
                priority = 1,
                userId = currentUser.id,
            )
            // The queued operation holds only the record id and metadata with priority 1, not the
            // trouble code itself, and the upload exception is dropped once the operation is
            // queued.
            operationQueue.enqueue(
                Operation.PutDiagnosticTroubleCode(
                    metadata = metadata,
                    recordId = id,
                )
            )
        }
    }
}
