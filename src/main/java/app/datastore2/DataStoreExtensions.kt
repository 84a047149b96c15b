@file:JvmName("RepositoryTasks")

package app.datastore2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.diagnostics.AddDiagnosticTroubleCodeAndSync
import app.domain.tripdetails.MarkTripDetailsBatchAsReady
import app.favourites.data.TagRepository
import app.odometer.usecase.OdometerLogFetch
import app.tags.TagType
import app.usecase.tags.TagTripAsBusiness
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase
import app.vehicle3.DiagnosticTroubleCode
import app.vehicle3.Vehicle as Trip
import app.vehicle3.toRealmOdometerLog
import app.datastore2.RealmRepository as DatabaseProvider
import io.realm.Realm
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

fun updateDTCLookup(
  lifecycle: Lifecycle,
  dataStore: DatabaseProvider
) =
  lifecycle.coroutineScope.launch(Dispatchers.Main) {
    // Cancelled with the lifecycle scope. The stored version is read on IO, and the lookups are
    // fetched with it on IO too (network calls); a missing lookup passes null: the newest is fetched.
    delay(1000)

    withContext(Dispatchers.IO) {
        dataStore.findLatestDtcLookup()?.version
      }.also {
        withContext(Dispatchers.IO) { dataStore.syncDtcLookups(it) }
      }
  }

@JvmName("setInfoToApiQueue")
fun markTripDetailsBatchAsReadyJava(
  markTripDetailsBatchAsReady: MarkTripDetailsBatchAsReady
) = rxCompletable {
  markTripDetailsBatchAsReady()
}

// Blocks the calling thread; failures are logged and yield null.
@JvmName("getLatestOdometerLog")
fun getLatestOdometerLogJava(
  vehicleId: String,
  getLatestOdometerLog: OdometerLogFetch,
) = runBlocking {
  try {
    getLatestOdometerLog(vehicleId)?.toRealmOdometerLog()
  } catch (e: Exception) {
    Timber.e(e)
    null
  }
}

fun queryTrips(
  hideVeryShortTrips: Boolean,
  vehiclesIds: List<String>,
  from: Date?,
  to: Date?,
) = Realm.getDefaultInstance().use { database ->
  database.where(Trip::class.java).let { query ->

    when {
      // With both bounds, a trip must start and end inside the range. With only from set, a trip
      // must start and end at or after it.
      from != null && to != null -> query.between("timestampEnd", from, to).between("timestampStart", from, to)
      from != null -> query.greaterThanOrEqualTo("timestampStart", from).greaterThanOrEqualTo("timestampEnd", from)
      to != null -> query.lessThanOrEqualTo("timestampStart", to).lessThanOrEqualTo("timestampEnd", to)
      else -> query
    }
  }.sort("timestampStart", Sort.DESCENDING)
    .findAll()
    .filter { trip ->
      val vehicleId = trip.vehicleId ?: return@filter false
      // The vehicle filter runs in memory after findAll, and trips without a vehicleId are always
      // dropped. The newest-start-first order is kept.
      vehiclesIds.contains(vehicleId)
    }
}.let {  trips ->
  when {
    // Trips of 0.1 distance or less, or without a distance, count as very short
    hideVeryShortTrips -> trips.filter { (it.distance?.toDouble() ?: 0.0) > 0.1 }
    else -> trips
  }
}

@JvmName("deleteTag")
fun deleteTagJava(
  tagsGateway: TagRepository,
  tripId: String,
  tagType: TagType,
  tag: String
) = rxCompletable {
  tagsGateway.removeTripTag(tripId, tagType,tag)
}

@JvmName("postTag")
fun postTagJava(
  tagsGateway: TagRepository,
  tripId: String,
  tagType: TagType,
  tag: String
) = rxCompletable {
  tagsGateway.setTripTag(tripId, tagType,tag)
}

fun setUserSettings(
  userSettings: String,
  getCurrentUser: GetCurrentUserUseCase,
  updateUser: UpdateUserUseCase,
  pushUserProfileToRemote: PushUserProfileToRemote
) = rxCompletable {

  runCatching {
    // With no current user the update is skipped, yet onSuccess still runs, so the profile is
    // pushed anyway.
    getCurrentUser()?.let {
      updateUser(
        it.copy(userSettings = userSettings)
      )
    }
  }.onSuccess {
    // Runs only if reading or updating the user did not throw. Those errors are rethrown by
    // getOrThrow, so the Completable fails.
    pushUserProfileToRemote()
  }.getOrThrow()


}

@JvmName("putDiagnosticTroubleCode")
fun putDiagnosticTroubleCodeJava(
  addDiagnosticTroubleCodeAndSync: AddDiagnosticTroubleCodeAndSync,
  diagnosticTroubleCode: DiagnosticTroubleCode
) = rxCompletable {
  addDiagnosticTroubleCodeAndSync.addAndSync(
    diagnosticTroubleCode
  )
}

@JvmName("tagAsBusiness")
fun tagAsBusinessJava(
  tagTripAsBusiness: TagTripAsBusiness,
  tripId: String
) = rxCompletable {
  tagTripAsBusiness(tripId)
}
