/*
 * Wraps suspend trip-detail calls as plain blocking or fire-and-forget functions, named for Java
 * callers through JvmName. A single insert runs in the background on the IO dispatcher. The count
 * and the batch insert block the calling thread until they finish.
 */
@file:JvmName("OperationEntityExtensionKt")

package co.miteno.trip

import app.concurrent.ErrorLogger
import app.domain.model.TripDetailDomain
import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.domain.tripdetails.TripDurationUseCase
import logging.Logger2
import app.repository.TripRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun insertTripDetailToDatabaseAndAddToSyncQueueJava(
    tripDetailDomain: TripDetailDomain,
    insertTripDetailToDatabaseAndAddToSyncQueue: InsertTripDetailToDatabaseAndAddToSyncQueue
): Job {
    // Not tied to any caller's lifecycle; the returned Job is the only handle for waiting on it or
    // cancelling it.
    return GlobalScope.launch(Dispatchers.IO) {
        try {
            insertTripDetailToDatabaseAndAddToSyncQueue.invoke(tripDetailDomain)
            Logger2.log("trip detail (${tripDetailDomain.tripDetailIndex}) saved to database")
        } catch (_errorLogger: Exception) {
            // Errors are logged and not rethrown, so the Job still completes normally.
            ErrorLogger.logError("saveTripDetailExecutor", _errorLogger)
        }
    }
}

fun getTripDetailsCount(id: String, getTripDetailsCount: TripDurationUseCase): Long {
    return runBlocking {
        getTripDetailsCount.getTripDuration(id)
    }
}

fun batchInsert(
    tripDetails: List<TripDetailDomain>,
    tripDetailsRepository: TripRepository
) {
    runBlocking {
        tripDetailsRepository.saveTripDetails(tripDetails)
    }
}
