/*
 * Fetches the current user off the main thread, reads legacy UserSettings from Realm, and saves
 * unit preferences. saveUnits stores the units locally first, then writes them onto the user
 * record, then pushes the profile to the remote.
 */
package app.vehicle3

import app.location2.UnitPreferences
import app.ble.device.VehicleData.MeasureType
import app.units2.MeasureUnits
import app.user.User
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.UpdateUserUseCase
import io.reactivex.Completable
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext

fun getCurrentUserAsync(
    getCurrentUser: GetCurrentUserUseCase,
    callback: (User?) -> Unit
) : Job {
    // The callback runs on an IO thread, so a caller touching the UI must switch threads itself.
    return CoroutineScope(Dispatchers.IO).launch {
        callback(getCurrentUser())
    }
}

/**
 * Returns a managed object, usable only while this Realm is open and on its thread.
 */
fun Realm.getUserByUserId(userId: String): UserSettings? {
    return this.where(UserSettings::class.java)
        .equalTo("userId", userId)
        .findFirst()
}

fun saveUnits(
    pushUserProfileToRemote: PushUserProfileToRemote,
    updateUser: UpdateUserUseCase,
    getCurrentUser: GetCurrentUserUseCase,
    measureUnits: MeasureUnits,
    values : HashMap<MeasureType, String>
) : Completable {
    return rxCompletable {
        val unitPreferences = UnitPreferences.getInstance()
        // Runs on the main thread and takes effect even if the user update fails later.
        withContext(Dispatchers.Main) {
            unitPreferences.setUnits(values)
        }

        // update user entity
        val result = runCatching {
            val user = getCurrentUser()
            // The stored units come from measureUnits, not from values. A null user skips the
            // update but still counts as success, so the profile is still pushed.
            user?.let { it ->
              val fuelMeasure = measureUnits.fuelMeasure
              val distanceMeasure = measureUnits.distanceMeasure
              val co2Measure = measureUnits.emissionsMeasure
              val economyMeasure = measureUnits.economyMeasure
              val currency = measureUnits.currency

                val updatedUser = it.copy(
                    distanceMeasure = distanceMeasure,
                    economyMeasure = economyMeasure,
                    fuelMeasure = fuelMeasure,
                    emissionsMeasure = co2Measure,
                    currency = currency
                )

                updateUser(updatedUser)
            }
        }

        // push the profile unless reading or updating the user failed
        if (result.isSuccess) {
            pushUserProfileToRemote()
        }
        // Rethrows a read or update failure, so the Completable ends with that error.
        result.getOrThrow()
    }
}
