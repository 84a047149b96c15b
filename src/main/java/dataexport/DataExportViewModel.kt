/*
 * Validates the dates, the user's email and the recipient, then sends a simple data export request
 * built from the user's display units and reports the outcome through the base class signals. Each
 * failed check fires its own signal and stops, so one tap produces at most one validation message.
 * On success the last-export timestamp is saved and exportCompletedSignal fires; loading is
 * cleared after either outcome.
 */
package dataexport

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.di.SingleLiveEvent
import app.location2.UnitPreferences
import app.ble.device.VehicleData
import co.miteno.miteno.api.dto.RequestDataExport
import co.miteno.miteno.api.dto.toJson
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.kodein.di.instance
import logging.Logger2
import java.util.Date

class DataExportViewModel(application: Application) : BaseDataExportViewModel(application) {

  val startDateMissingSignal = SingleLiveEvent<Void>()
  val endDateMissingSignal = SingleLiveEvent<Void>()
  val emailMissingSignal = SingleLiveEvent<Void>()
  val invalidRangeSignal = SingleLiveEvent<Void>()
  val recipientMissingSignal = SingleLiveEvent<Void>()

  val startDate = MutableLiveData<Date>()
  val endDate = MutableLiveData<Date>()

  private val getCurrentUserDomainLegacy: GetCurrentUserDomainLegacy by instance()

  /**
   * Checks run in a fixed order: start date, end date, range, email, recipient. The range needs
   * the start strictly before the end, so a start and end set to the same instant fire
   * invalidRangeSignal.
   */
  fun requestExport() {
    val startDate = startDate.value

    if (startDate == null) {
      startDateMissingSignal.call()
    } else {
      val endDate = endDate.value

      if (endDate == null) {
        endDateMissingSignal.call()
      } else if (!startDate.before(endDate)) {
        invalidRangeSignal.call()
      } else {
        val email = email.value

        if (email == null) {
          emailMissingSignal.call()
        } else {
          val recipient = recipient.value

          if (recipient == null) {
            recipientMissingSignal.call()
          } else {
            val unitPreferences = UnitPreferences.getInstance()
            // A null user ends the call silently: no signal fires and loading is never set.
            val currentUser = getCurrentUserDomainLegacy.resolveUser() ?: return
            // Set only after every check passes, so a rejected form never shows the loading state.
            loading.value = true

            val export =
                RequestDataExport.createSimpleExport(
                    startDate = startDate,
                    endDate = endDate,
                    email = email,
                    fuel =
                        unitPreferences.getUnitDisplay(VehicleData.MeasureType.fuelMeasure),
                    distance =
                        unitPreferences.getUnitDisplay(VehicleData.MeasureType.distance),
                    economy =
                        unitPreferences.getUnitDisplay(VehicleData.MeasureType.economy),
                    emissions =
                        unitPreferences.getUnitDisplay(VehicleData.MeasureType.emissions),
                    currency =
                        unitPreferences.getUnitDisplay(VehicleData.MeasureType.currency)
                )

            // The request runs on the io scheduler and results come back on the main thread, where
            // the LiveData values and signals may be set; doFinally clears loading after both
            // success and failure.
            disposables.add(
                dataExportService
                    .requestExport(
                            userId = currentUser.id,
                            email = email,
                            body = export.toJson(json)
                    ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoading() }
                    .subscribe(
                        { onExportSuccess() },
                        { e ->
                          Logger2.error(e)
                          exportFailedSignal.call()
                        }
                    ))
          }
        }
      }
    }
  }

  private fun hideLoading() {
    loading.value = false
  }

  /**
   * The timestamp save runs in its own coroutine, so the completion signal fires without waiting
   * for the save to finish.
   */
  private fun onExportSuccess() {
    Logger2.info("requestDataExport success")
    updateLastDataExportTimestamp()
    exportCompletedSignal.call()
  }
}
