/*
 * Backs the logbook export screen. It turns the current user's country into an explanation text
 * and a "More about" label and link, loads the names of the date-range presets on each resume, and
 * sends an export request. The expected order is: onResume fills dates, selectDate turns a chosen
 * name back into a preset, then export works out the range, builds a JSON body with the user's
 * unit display settings and sends it off the main thread. The result is reported through the
 * completed or failed signal.
 */
package dataexport

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import country.Country
import co.miteno.miteno.api.dto.RequestDataExport
import co.miteno.miteno.api.dto.toJson
import app.di.DateRange
import app.di.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.kodein.di.instance
import app.logbook.filter.DateRangePreset
import app.location2.UnitPreferences
import app.ble.device.VehicleData
import user.current.CurrentUserResolver as GetCurrentUserDomainLegacy

class ATOExportViewModel(application: Application) : BaseDataExportViewModel(application) {
    private val dates = MutableLiveData<List<String>>()
    private val dateSelected = SingleLiveEvent<String>()
    private val getCurrentUserDomainLegacy: GetCurrentUserDomainLegacy by di.instance()
    /**
     * Gives an empty string, not null, for Australia, the United Kingdom, the United States, other
     * countries and no user, so observers always get text.
     */
    val loggingPeriodExplanation: LiveData<String> = observeCurrentUser.observe()
        .mapLatest { user ->
            when (user?.country) {
                Country.Australia -> ""
                Country.Canada -> "After one complete year of keeping a CRA logbook to establish the base year, you can use a three-month sample logbook to foresee business use for the entire year, as long as the usage is within the same range (within 10%) of the results of the base year."
                Country.NewZealand -> "Your IRD logbook must be for at least 90 continuous days during the income year."
                Country.UnitedKingdom, Country.UnitedStates, is Country.OtherCountry, null -> ""
            }
        }
        .asLiveData()
    /**
     * Null for Country.OtherCountry and when there is no user, so there is no text or link to show.
     */
    val moreAboutLogbookTextAndLink: LiveData<Pair<String, String>?> = observeCurrentUser.observe()
        .mapLatest { user ->
            val textAndLink = when (user?.country) {
                Country.Australia -> "ATO Logbook" to "https://www.ato.gov.au/Business/Income-and-deductions-for-business/Deductions/Deductions-for-motor-vehicle-expenses/Logbook-method/"
                Country.Canada -> "CRA Logbook" to "https://www.canada.ca/en/revenue-agency/services/tax/businesses/topics/sole-proprietorships-partnerships/business-expenses/motor-vehicle-expenses/motor-vehicle-records.html"
                Country.NewZealand -> "IRD Logbook" to "https://www.ird.govt.nz/income-tax/income-tax-for-businesses-and-organisations/types-of-business-expenses/claiming-vehicle-expenses/use-a-logbook"
                Country.UnitedKingdom -> "Mileage Report" to "https://www.gov.uk/expenses-and-benefits-business-travel-mileage/rules-for-tax"
                Country.UnitedStates -> "Mileage Report" to "https://www.irs.gov/taxtopics/tc510"
                is Country.OtherCountry, null -> null
            }
            // For example, Canada gives ("CRA Logbook", link), which becomes ("More about CRA
            // Logbook", same link); other countries and no user stay null.
            textAndLink?.let { "More about ${it.first}" to it.second }
        }
        .asLiveData()
    /**
     * Set only by selectDate and never cleared here, so once a preset is picked it overrides
     * dateRange on every later export.
     */
    private val selectedDate = MutableLiveData<DateRangePreset>()
    private val dateRange = MutableLiveData<DateRange>()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloads on every resume, so the preset names follow the user's current country when the
        // screen comes back.
        loadDates()
    }

    fun export(): Job = viewModelScope.launch {
        // first() suspends until a user is emitted; a null user ends the export before loading is
        // set and without sending either signal.
        val user = observeCurrentUser.observe().first() ?: return@launch
        val email = user.email
        // A selected preset wins; otherwise the stored date range is used
        val range = selectedDate.value?.getRange(user.country) ?: dateRange.value
        val startDate = range?.startDate
        val endDate = range?.endDate
        // Exits before loading is set, so an early return leaves no loading state to reset.
        if (email == null || startDate == null || endDate == null) return@launch

        loading.value = true
        val userId = user.id
        // Units are read when export runs, so the request uses the display settings in force at
        // that moment.
        val units = UnitPreferences.getInstance()
        val body = RequestDataExport.createAtoExport(
            startDate = startDate,
            endDate = endDate,
            email = email,
            fuel = units.getUnitDisplay(VehicleData.MeasureType.fuelMeasure),
            distance = units.getUnitDisplay(VehicleData.MeasureType.distance),
            economy = units.getUnitDisplay(VehicleData.MeasureType.economy),
            emissions = units.getUnitDisplay(VehicleData.MeasureType.emissions),
            currency = units.getUnitDisplay(VehicleData.MeasureType.currency)
        ).toJson(json)
        // doFinally clears loading after success, error or disposal, so the flag cannot stay on.
        disposables.add(
            dataExportService.requestExport(userId, email, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe(
                    {
                        timber.log.Timber.d("requestDataExport success")
                        // The export timestamp is updated before the completion signal, so
                        // observers reacting to the signal already see the new time.
                        updateLastDataExportTimestamp()
                        exportCompletedSignal.call()
                    },
                    { throwable ->
                        timber.log.Timber.w(throwable)
                        exportFailedSignal.call()
                    }
                )
        )
    }

    fun getDates(): MutableLiveData<List<String>> = dates
    fun getDateSelected(): SingleLiveEvent<String> = dateSelected
    fun getDateRange(): MutableLiveData<DateRange> = dateRange

    fun selectDate(date: String) {
        // A name with no matching preset is ignored, and the earlier selection stays in effect.
        DateRangePreset.fromUiName(date)?.let { preset ->
            selectedDate.value = preset
        }
    }

    private fun loadDates() {
        // If no user resolves, dates keeps its earlier value.
        getCurrentUserDomainLegacy.resolveUser()?.let { user ->
            dates.value = DateRangePreset.getPresets(user.country).map { it.uiName }
        }
    }
}
