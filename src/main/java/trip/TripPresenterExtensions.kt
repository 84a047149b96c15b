/*
 * Wraps suspend use cases and Flows for callers that do not use coroutines, as rxCompletable
 * Completables, RxJava 2 Observables via asObservable, one blocking call, and fire-and-forget jobs
 * launched on Dispatchers.IO. Each function takes its dependency as a parameter and keeps no
 * shared state. The launched jobs catch and log their own failures. Two functions switch to
 * Dispatchers.Main, one for the callback and one for the evviTor call.
 */
package trip

import co.miteno.domain.exceptions.NotLoggedInException
import co.miteno.domain.exceptions.OperationNotAllowedForDemoUserException
import selectedFilter.ObserveSelectedDateRange
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveUserSettingsUseCase
import welvaNex.usecase.FetchBusinessKmUsage
import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import sync.SyncLocalVehiclesWithRemote
import elriro.ObserveNetworkAvailability
import usecase.ObserveZenlaToModel
import app.trip.TripSplitter
import evviTor.DisableAskToConfirmEvviTor
import expenses.usecase.DeleteExpense
import app.concurrent.ErrorLogger
import logging.Logger2 as AppLogger
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxCompletable
import java.net.UnknownHostException
import java.util.Date

/**
 * The Completable does nothing until subscribed, then runs the suspend call and completes or
 * errors with its result.
 */
fun fetchBusinessKmUsageJava(fetchBusinessKmUsage: FetchBusinessKmUsage) = rxCompletable {
	fetchBusinessKmUsage()
}

/**
 * Blocks the calling thread until the settings load. A NotLoggedInException yields false, while
 * any other exception reaches the caller.
 */
fun gpsEnabledJava(getUserSettings: GetUserSettingsUseCase) = runBlocking {
	try {
		getUserSettings().gpsEnabled
	} catch (exception: NotLoggedInException) {
		false
	}
}

fun observeZenlaToModelJava(
	observeZenlaToModel: ObserveZenlaToModel,
) = observeZenlaToModel.observe().asObservable()

fun observeNetworkStateJava(
	observeNetworkState: ObserveNetworkAvailability,
) = observeNetworkState.observe().asObservable()

fun observeRefreshActionJava(
	refreshTripsListRepository: TripTickerSource,
) = refreshTripsListRepository.observeTicks()
	.catch { Logger2.e(it) }
	.asObservable()

/**
 * A null range start stays null but the end is always converted, so (null, end) becomes (null,
 * Date(end millis)). Upstream errors are logged and then end the stream without an error.
 */
fun observeSelectedDatesJava(observeSelectedDateRange: ObserveSelectedDateRange) =
	observeSelectedDateRange()
		.catch { Logger2.e(cause = it) }
		.map { it.first?.toEpochMilliseconds()?.let { Date(it) } to it.second.toEpochMilliseconds().let { Date(it) } }
		.asObservable()

fun observeUserSettingsJava(observeUserSettings: ObserveUserSettingsUseCase) =
	observeUserSettings.observe().asObservable()

/**
 * The callback runs on the main thread whether or not the delete failed, since runCatching only
 * logs the failure.
 */
fun onRefillDeleteConfirmedJava(deleteExpense: DeleteExpense, refillId: String, callback: () -> Unit) =
	CoroutineScope(Dispatchers.IO).launch {
		runCatching {
			deleteExpense(refillId)
		}.onFailure { AppLogger.error("onRefillDeleteConfirmedJava failed:", it) }

		withContext(Dispatchers.Main) {
			callback.invoke()
		}
	}

fun evviTorJava(
	evviTor: TripSplitter,
	disableAskToConfirmEvviTor: DisableAskToConfirmEvviTor,
	isEvviTorEnabled: Boolean,
) = rxCompletable {
	// The ask-to-confirm setting is disabled only when the flag is set, and evviTor is called
	// afterward on the main thread in both cases.
	if (isEvviTorEnabled) {
		disableAskToConfirmEvviTor()
	}
	withContext(Dispatchers.Main) {
		evviTor.evviTor()
	}
}

fun syncLocalBusinessExpensesWithRemoteJava(syncLocalBusinessExpensesWithRemote: SyncLocalBusinessExpensesWithRemote) =
	CoroutineScope(Dispatchers.IO).launch {
		try {
			syncLocalBusinessExpensesWithRemote()
		} catch (exception: Exception) {
			// Demo-user and unknown-host failures go to Logger2, and any other failure is wrapped
			// in a new Exception and sent to ErrorLogger.
			when (exception) {
				is OperationNotAllowedForDemoUserException -> Logger2.warn(exception)
				is UnknownHostException -> Logger2.e(exception)
				else -> ErrorLogger.logError(
					"syncLocalBusinessExpensesWithRemoteJava",
					Exception(exception)
				)
			}
		}
	}

fun syncLocalVehiclesWithRemoteJava(syncLocalVehiclesWithRemote: SyncLocalVehiclesWithRemote) =
	CoroutineScope(Dispatchers.IO).launch {
		try {
			syncLocalVehiclesWithRemote()
		} catch (exception: Exception) {
			// Every failure, whatever its type, is logged only as a warning.
			Logger2.warn(exception)
		}
	}
