/*
 * Saves a trip detail and then records its id in a pending trip-detail batch on the operation
 * queue. The save runs on the IO dispatcher; the batch is either the queue's current preparing
 * batch with the id added or a new preparing batch with priority 3. A batch is marked READY once
 * it holds 45 ids.
 */
package app.domain.tripdetails

import app.domain.model.TripDetailDomain
import app.operationqueue.Operation.PutTripDetailsBatch
import app.operationqueue.OperationQueue
import app.operationqueue.ScheduledOperationMetadata
import app.repository.TripRepository
import app.user.usecase.GetCurrentUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertTripDetailToDatabaseAndAddToSyncQueue(
    private val tripDetailsRepository: TripRepository,
    private val operationQueue: OperationQueue,
    private val getCurrentUser: GetCurrentUserUseCase,
) {
    suspend operator fun invoke(params: TripDetailDomain) {
        // Without a current user nothing is saved or queued, since a new batch needs the user's
        // id.
        val user = getCurrentUser() ?: return
        withContext(Dispatchers.IO) {
            tripDetailsRepository.saveTripDetail(params)
        }

        val batch = when (val current = operationQueue.getPreparingTripDetailsBatch()) {
            null -> PutTripDetailsBatch(
                metadata = ScheduledOperationMetadata(
                    userId = user.id,
                    state = ScheduledOperationMetadata.State.PREPARING,
                    priority = 3,
                ),
                tripDetailsIds = setOf(params.id),
            )

            else -> {
                // We put a maximum of 45 trip details in one batch
                val newTripDetailIds = current.tripDetailsIds.toMutableSet()
                // The ids form a set, so adding an id that is already present leaves the size
                // unchanged; 44 ids plus a new one gives 45 and marks the batch READY.
                newTripDetailIds.add(params.id)

                current.copy(
                    metadata = current.metadata.copy(
                        state = if (newTripDetailIds.size >= MAX_TRIP_DETAILS_PER_BATCH) {
                            ScheduledOperationMetadata.State.READY
                        } else {
                            ScheduledOperationMetadata.State.PREPARING
                        },
                    ),
                    tripDetailsIds = newTripDetailIds,
                )
            }
        }
        operationQueue.enqueue(batch)
    }

    private companion object {
        private const val MAX_TRIP_DETAILS_PER_BATCH = 45
    }
}
