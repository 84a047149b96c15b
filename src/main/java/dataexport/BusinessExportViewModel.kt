/*
 * Drives a business data export screen, exposing business-purpose and business-client tags, the
 * date presets for the user's country, and the user's tag and date choices as LiveData for the
 * view to observe and set. onResume fills the date options, and selectDate stores a preset chosen
 * by its UI name. requestExport picks the period (preset first, else custom range), builds a
 * business export request from the user's unit settings and chosen tags, and sends it on the IO
 * scheduler. It reports the result through the completion and failure signals, and fires
 * exportEvent instead of sending when an input is missing.
 */
package dataexport

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.di.DateRange
import app.di.SingleLiveEvent
import app.di.combineLatest
import app.location2.UnitPreferences
import app.logbook.filter.DateRangePreset
import app.net2.DateUtils
import app.tags.TagDomain
import app.tags.TagType
import app.ble.device.VehicleData
import app.usecase.tags.ObserveTags
import co.miteno.miteno.api.dto.RequestDataExport
import co.miteno.miteno.api.dto.toJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.mapLatest
import logging.Logger2
import org.kodein.di.instance
import user.current.CurrentUserResolver

class BusinessExportViewModel(application: Application) : BaseDataExportViewModel(application) {
    private val currentUserDomain: CurrentUserResolver by di.instance()
    private val observeTags: ObserveTags by di.instance()

    /**
     * Each tag stream calls observeTags() on its own and keeps one tag type. mapLatest abandons
     * filtering of an emission once a newer list arrives.
     */
    private val purposeTags: LiveData<List<TagDomain>> = observeTags()
        .mapLatest { it.filter { tag -> tag.type == TagType.BusinessPurpose } }
        .asLiveData()
    private val businessTags: LiveData<List<TagDomain>> = observeTags()
        .mapLatest { it.filter { tag -> tag.type == TagType.BusinessClient } }
        .asLiveData()

    /**
     * Selections are held as strings. requestExport sends an empty or null selection as null.
     */
    private val selectedPurposeTags = MutableLiveData<List<String>>()
    private val selectedBusinessTags = MutableLiveData<List<String>>()
    private val dateOptions = MutableLiveData<List<String>>()
    private val selectedDate = MutableLiveData<DateRangePreset>()
    private val selectedDateRange = MutableLiveData<DateRange>()
    /**
     * Fired by requestExport when the email, recipient or either end of the period is missing.
     */
    private val exportEvent = SingleLiveEvent<Void?>()

    /**
     * The period an export would cover, as "d MMM - d MMM": the selected preset's range, else the
     * custom range, as requestExport picks them. Empty unless both ends are known.
     */
    val dateLabel: LiveData<String> = selectedDate.combineLatest(selectedDateRange) { preset, customRange ->
        val range = currentUserDomain.resolveUser()?.let { preset?.getRange(it.country) } ?: customRange
        val startDate = range?.startDate
        val endDate = range?.endDate
        if (startDate != null && endDate != null) DateUtils.formatDateRange(startDate, endDate) else ""
    }

    /**
     * These getters return the same backing instances. The mutable ones let the view write
     * selections and the custom range directly.
     */
    val purposeTagsList: LiveData<List<TagDomain>> get() = purposeTags
    val businessTagsList: LiveData<List<TagDomain>> get() = businessTags
    val selectedPurposeTagsList: MutableLiveData<List<String>> get() = selectedPurposeTags
    val selectedBusinessTagsList: MutableLiveData<List<String>> get() = selectedBusinessTags
    val dateOptionsList: MutableLiveData<List<String>> get() = dateOptions
    val selectedDateRangeLive: MutableLiveData<DateRange> get() = selectedDateRange
    val exportEventLive: SingleLiveEvent<Void?> get() = exportEvent

    /**
     * Options are rebuilt on every resume, so they follow the country of the user resolved at that
     * moment.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        loadDateOptions()
    }

    fun selectDate(date: String) {
        // An unknown UI name returns early, so the previous preset stays selected.
        selectedDate.value = DateRangePreset.fromUiName(date) ?: return
    }

    fun requestExport() {
        val user = currentUserDomain.resolveUser() ?: return
        val email = email.value
        val preset = selectedDate.value
        // A selected preset takes precedence over a custom date range.
        val range = preset?.getRange(user.country) ?: selectedDateRange.value
        val startDate = range?.startDate
        val endDate = range?.endDate
        val emailToSendTo = recipient.value

        // Any missing value stops the request before loading is touched or a call is made.
        if (email == null || startDate == null || endDate == null || emailToSendTo == null) {
            exportEvent.call()
            return
        }

        // loading goes true before subscribing. doFinally clears it after success, error or
        // disposal.
        loading.value = true
        val userId = user.id
        val units = UnitPreferences.getInstance()
        // An empty selection is sent as null, for example [] becomes null while ["a"] is sent as
        // ["a"].
        val businessTags = if (selectedBusinessTags.value.isNullOrEmpty()) null else selectedBusinessTags.value
        val purposeTags = if (selectedPurposeTags.value.isNullOrEmpty()) null else selectedPurposeTags.value
        val requestBody = (
            RequestDataExport.createBusinessExport(
                startDate,
                endDate,
                email,
                units.getUnitDisplay(VehicleData.MeasureType.fuelMeasure),
                units.getUnitDisplay(VehicleData.MeasureType.distance),
                units.getUnitDisplay(VehicleData.MeasureType.economy),
                units.getUnitDisplay(VehicleData.MeasureType.emissions),
                units.getUnitDisplay(VehicleData.MeasureType.currency),
                businessTags,
                purposeTags
            )
        ).toJson(json)

        // The subscription is added to disposables so that clearing them also cancels an
        // unfinished request.
        disposables.add(
            dataExportService.requestExport(userId, email, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({
                    Logger2.debug("requestDataExport success")
                    // The last-export timestamp is updated only on success, before the completion
                    // signal fires.
                    updateLastDataExportTimestamp()
                    exportCompletedSignal.call()
                }, {
                    Logger2.error(it)
                    exportFailedSignal.call()
                })
        )
    }

    private fun loadDateOptions() {
        // Without a resolved user, dateOptions keeps whatever value it already had.
        val user = currentUserDomain.resolveUser() ?: return
        val presets = DateRangePreset.getPresets(user.country)
        dateOptions.value = presets.map { it.uiName }
    }
}
