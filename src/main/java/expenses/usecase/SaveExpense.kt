/*
 * Records a fuel refill for the current user. It stores the entry locally and may turn its
 * odometer reading into a new odometer log. It then saves any captured image and sends the refill
 * through the refill gateway. A gateway failure is not rethrown; a put-refill operation is queued
 * instead. Whenever the entry's attachment is marked uploaded, an attachment-upload operation is
 * also queued, whether or not the send succeeded.
 */
package expenses.usecase

import app.analytics2.AnalyticsLogger
import app.domain.model.OdometerLogDomain
import app.expense.ExpenseRepository
import app.favourites.data.RefillRepository
import app.odometer.usecase.UpsertOdometerLog
import app.operationqueue.Operation
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.repository.OdometerLogRepository
import app.repository.TripHistoryRepository
import app.user.usecase.GetCurrentUserUseCase
import fuel.Fuel
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import java.util.UUID
import logging.Logger2 as Logger

class SaveExpense(
    private val refillRepository: ExpenseRepository,
    private val upsertOdometerLog: UpsertOdometerLog,
    private val refillsGateway: RefillRepository,
    private val operationQueue: OperationQueue,
    private val getCurrentUser: GetCurrentUserUseCase,
    private val odometerLogRepository: OdometerLogRepository,
    private val tripsRepository: TripHistoryRepository,
    private val saveCapturedImageAsAttachment: SaveCapturedImageAsAttachment,
    private val commonAnalytics: AnalyticsLogger,
) {

    private val logger = Logger.appLogger.forTag("AddExpense")

    /**
     * Queues an upload-attachment operation for the record, tagged with the user and priority 2.
     */
    private suspend fun enqueueDelete(
        recordId: String,
        userId: String,
    ) {
        val deleteOperationMetadata = ScheduledOperationMetadata(
            userId = userId,
            priority = 2,
        )

        val deleteOperation = Operation.UploadAttachment(
            metadata = deleteOperationMetadata,
            recordId = recordId,
        )
        operationQueue.enqueue(deleteOperation)
    }

    suspend operator fun invoke(params: Fuel) {
        // With no current user nothing is saved. The type check comes after, so a non-fuel expense
        // without a user is ignored rather than rejected.
        val user = getCurrentUser() ?: return
        if (params !is Fuel.FuelEntry) throw Exception("Expenses other then fuel are not supported yet!")
        refillRepository.saveExpense(params)

        //user entered odometer value less than 24 hours ago
        val isEnteredTimeClose = Clock.System.now() - params.date <= 24.hours
        //is latest odometer log record at or after the event
        val isEnteredAfterLatest =
            odometerLogRepository.getLatestOdometerLog(params.vehicleId)?.timestamp?.let {
                // A missing latest log or timestamp counts as false, which still allows a new log.
                it >= params
                    .date
            } ?: false
        //are there any tracked distances
        val isDistanceTracked =
            tripsRepository.getAllTrips(params.date).any { it.distance > distanceThreshold }

        // A log is written only when all three checks pass. For example, an entry from 3 hours
        // ago, a latest log from the day before and only 0.5 trips give true, false, false.
        if (isEnteredTimeClose && !isEnteredAfterLatest && !isDistanceTracked) {
            val newOdometerLog = OdometerLogDomain(
                id = UUID.randomUUID().toString(),
                odometerReading = params.odometer.doubleValue(false),
                timestamp = params.date,
                vehicleId = params.vehicleId,
            )
            upsertOdometerLog(newOdometerLog)

            // The same log goes through the upsert use case and also straight into the repository,
            // here on the main dispatcher.
            withContext(Dispatchers.Main) {
                odometerLogRepository.saveOdometerLog(newOdometerLog)
            }
        }

        // This runs before the gateway send, so the image is saved whatever the send's outcome.
        saveCapturedImageAsAttachment(refillId = params.id)

        runCatching {
            refillsGateway.saveRefill(params)
        }.onSuccess {
            if (params.isAttachmentUploaded) {
                enqueueDelete(
                    recordId = params.id,
                    userId = user.id,
                )
                commonAnalytics.logEvent("Refill with image saved. [${params.id}]")
            } else {
                commonAnalytics.logEvent("Refill without image saved. [${params.id}]")
            }
        }.onFailure { e ->
            logger.error("AddExpense", e)
            // The error is logged and swallowed, and a put-refill operation for the refill id at
            // priority 1 is queued for the user instead.
            val newPutOperationMetadata = ScheduledOperationMetadata(
                userId = user.id,
                priority = 1L,
            )
            val putOperation = Operation.PutRefill(newPutOperationMetadata, params.id)
            operationQueue.enqueue(putOperation)

            if (params.isAttachmentUploaded) {
                enqueueDelete(
                    recordId = params.id,
                    userId = user.id,
                )
            }
        }
    }

    private companion object {
        /**
         * Trips must strictly exceed this distance, so a trip of exactly 1.0 is not counted as
         * tracked.
         */
        const val distanceThreshold = 1.0
    }
}
