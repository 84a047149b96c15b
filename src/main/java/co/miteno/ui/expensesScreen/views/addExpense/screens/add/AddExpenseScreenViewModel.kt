/*
 * Runs the screen for adding or editing a fuel expense. It mirrors a pending expense and the
 * selected vehicle, date, time, location and image sources into Compose text fields and an Orbit
 * ScreenState, then validates the fields on save. Before calling SaveExpense it converts the
 * amount to litres and the odometer to kilometres. loadExpense either creates an empty expense or
 * loads a saved one, and the flows started in init react to the pending expense source from then
 * on. UI events arrive through onAction, onInputValueChanged and the picker callbacks, and
 * navigation leaves as ScreenEffect side effects. The text fields survive process recreation
 * through SavedStateHandle, while startTime and hadError decide whether to ask for a review on
 * exit.
 */
package co.miteno.ui.expensesScreen.views.addExpense.screens.add

import app.analytics2.AnalyticsLogger
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import data.attachments.AttachmentsRepository
import com.benasher44.uuid.uuid4
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.toBigDecimal
import app.receipt.Attachment
import app.receipt.CapturedImage
import app.receipt.CapturedImageSource
import app.receipt.LocalDateSource
import app.receipt.LocalTimeSource
import app.receipt.LocationSource
import app.receipt.PendingExpenseSource
import app.receipt.VehicleSource
import fuel.Fuel as Expense
import expenses.usecase.CreateNewEmptyExpenseWithDateAndTime
import expenses.usecase.DeleteExpense
import expenses.usecase.DeletePendingAndStoredAttachment
import expenses.usecase.DownloadExpenseAttachment
import expenses.usecase.LoadSavedExpense
import expenses.usecase.ProcessCapturedImage
import expenses.usecase.SaveExpense
import expenses.usecase.SetDate
import expenses.usecase.SetLocation
import expenses.usecase.SetTime
import app.format.unitSymbol as distanceUnitSymbol
import app.format.isNotPositive as isZeroOrLess
import app.format.kilometresToMiles
import app.format.milesToKilometres
import app.format.parseDistance as toDecimalOrNull
import app.format.toDisplayString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import kotlinx.parcelize.Parcelize
import geo.GeoLocation
import repository.PlaceSearch
import logging.Logger2 as Logger
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.domain.usersettings.DisableReceiptDateInfo
import app.resources.ResourcesProvider
import app.user.usecase.ObserveUserSettingsUseCase
import status.Status
import strings.StringResources as StringKey
import app.units2.EconomyUnit as ConsumptionUnit
import app.units2.Currency
import app.units2.DistanceUnit
import app.units2.MeasureUnits
import app.units2.FuelUnit as VolumeUnit
import app.units2.label
import app.units2.fromLitres
import app.units2.mathContext
import app.units2.toLitres
import app.units2.symbol
import app.measureunits.ObserveMeasureUnits
import app.extensions.isValidDecimal
import sync.Database as ObserveBoundedVehicle
import app.vehicle.repository.VehicleRepository as ObserveVehicle
import sync.ObserveVehicles
import java.io.FileNotFoundException
import java.io.IOException
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * The opt-in is needed for the saveable delegates used by the text-field properties below.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class AddExpenseScreenViewModel(
    savedStateHandle: SavedStateHandle,
    observeVehicles: ObserveVehicles,
    private val observeMeasureUnits: ObserveMeasureUnits,
    private val locationSearchRepository: PlaceSearch,
    private val saveExpense: SaveExpense,
    private val deleteExpense: DeleteExpense,
    private val deletePendingExpenseImage: DeletePendingAndStoredAttachment,
    private val capturedImageUriRepository: CapturedImageSource,
    private val pendingExpenseRepository: PendingExpenseSource,
    private val selectedLocationRepository: LocationSource,
    private val selectedVehicleRepository: VehicleSource,
    private val createNewEmptyExpenseWithDateAndTime: CreateNewEmptyExpenseWithDateAndTime,
    private val setLocation: SetLocation,
    private val selectedTimeRepository: LocalTimeSource,
    private val selectedDateRepository: LocalDateSource,
    private val observeBoundedVehicle: ObserveBoundedVehicle,
    private val loadSavedExpense: LoadSavedExpense,
    private val resourcesProvider: ResourcesProvider,
    private val processCapturedImage: ProcessCapturedImage,
    private val getVehicle: ObserveVehicle,
    private val setTime: SetTime,
    private val setDate: SetDate,
    private val attachmentsRepository: AttachmentsRepository,
    private val downloadExpenseAttachment: DownloadExpenseAttachment,
    private val observeUserSettings: ObserveUserSettingsUseCase,
    private val disableShowReceiptDateNotTodayInfo: DisableReceiptDateInfo,
    private val commonAnalytics: AnalyticsLogger,
) : ViewModel(),
    ContainerHost<AddExpenseScreenViewModel.ScreenState, AddExpenseScreenViewModel.ScreenEffect> {

    // Starts from a default ScreenState. All screen-level flags, errors and effects pass through
    // intent, reduce and postSideEffect on this container.
    override val container: Container<ScreenState, ScreenEffect> = container(ScreenState())
    private val logger = Logger.forTag("AddExpenseScreenViewModel")
    // Captured when the view model is built. shouldAskUserForReview measures the elapsed time from
    // this point.
    private val startTime = Clock.System.now()
    // Latches to true the first time showFieldErrors receives a non-empty map, and nothing sets it
    // back to false.
    private var hadError = false
    // Holds the attachment download started in init, so that a change of pending expense id can
    // cancel it.
    private var currentJob: Job? = null
    // Holds the place search in flight. Each new query cancels it, so a cancelled search never
    // writes its results.
    private var searchJob: Job? = null
    // Cached from the first init flow and null until that flow emits. While it is null, the
    // expression measureUnits?.fuelMeasure != VolumeUnit.Litres evaluates to true, so amount input
    // is checked with the non-litre flag.
    private var measureUnits: MeasureUnits? = null

    // The raw query text. It is kept in SavedStateHandle and is also Compose state, so the field
    // recomposes when it changes.
    var locationQuery: String by savedStateHandle.saveable { mutableStateOf("") }
    // Not saved across recreation. onLocationQueryChanged resets it before each search so that a
    // cancelled search does not leave it stuck at true.
    var isLocationLoading: Boolean by mutableStateOf(false)
    // Null after a location is picked, and an empty list after a blank query or a cleared search,
    // so the two cases stay distinguishable.
    var locationResults: List<GeoLocation>? by mutableStateOf(null)
    // Holds exactly what the user typed. Edits that fail isValidDecimal are never stored.
    var totalCost: String by savedStateHandle.saveable { mutableStateOf("") }
    // Holds the amount in the user's volume unit, not in litres.
    var amount: String by savedStateHandle.saveable { mutableStateOf("") }
    // Derived and not saved. refreshPricePerLitre recomputes it from amount and totalCost, and it
    // starts as zero.
    var pricePerLitre: String by mutableStateOf(ZERO.toDisplayString())
    // Always holds digits only, either typed or produced as a whole number from the pending
    // expense or the vehicle.
    var odometer: String by savedStateHandle.saveable { mutableStateOf("") }
    // Emits null when no vehicle is selected.
    val vehicleItems: Flow<VehicleItem?> = selectedVehicleRepository.observe()
        .map { vehicle -> vehicle?.let { VehicleItem(it.displayName, it.vehicleId) } }
    // Emits an empty string when no time is selected.
    val timeText: Flow<String> = selectedTimeRepository.observe()
        .map { time -> time?.toString() ?: "" }
    // Emits an empty string when no date is selected.
    val dateText: Flow<String> = selectedDateRepository.observe()
        .map { date -> date?.toString() ?: "" }

    init {
        // Fills the inputs from the pending expense, converted to the user's units.
        combine(
            observeMeasureUnits(),
            pendingExpenseRepository.observe().filterNotNull()
        ) { units, expense ->
            clearAllErrors()
            // Cached here so that onAmountChanged and saveExpense can read the unit synchronously.
            measureUnits = units
            // Copies the pending expense's date, time and location into the selection use cases,
            // whose sources the later flows and saveExpense read.
            setDate(expense.date)
            setTime(expense.time)
            setLocation(expense.location)
            // Looks up the full vehicle by id and stores it as the selection, which triggers the
            // odometer pre-fill flow below.
            expense.vehicleId?.let { vehicleId ->
                selectedVehicleRepository.save(getVehicle.getVehicle(vehicleId))
            }
            // Digit grouping is off so that the text can be parsed again on save. A missing cost
            // leaves the field empty.
            totalCost = expense.totalCost?.toDisplayString(groupDigits = false) ?: ""
            // The pending amount is stored in litres and is shown in the user's unit. For example,
            // 40 litres shown in US gallons becomes roughly 10.567.
            amount = expense.amount?.let { pendingAmount ->
                val convertedAmount = units.fuelMeasure.fromLitres(pendingAmount)
                // Litres show 2 decimals and both gallon units show 3, which matches the wider
                // decimal check that onAmountChanged applies to non-litre units.
                val decimals = when (units.fuelMeasure) {
                    VolumeUnit.Litres -> 2
                    VolumeUnit.GallonsUS, VolumeUnit.GallonsUK -> 3
                }
                convertedAmount.toDisplayString(decimals, false)
            } ?: ""
            // Runs after totalCost and amount are both set, so the price is derived from the new
            // pair of values.
            refreshPricePerLitre()
            // The pending odometer is stored in kilometres. A missing value leaves the field as it
            // was, so the vehicle pre-fill can supply it instead.
            expense.odometer?.let { pendingOdometer ->
                val displayedOdometer = when (units.distanceMeasure) {
                    DistanceUnit.Kilometres -> pendingOdometer
                    DistanceUnit.Miles -> pendingOdometer.kilometresToMiles()
                }
                // toBigInteger turns the value into a whole number, which fits the digits-only
                // rule of onOdometerChanged.
                odometer = displayedOdometer.toBigInteger().toString()
            }
        }.launchIn(viewModelScope)

        // Shows the stored attachment of the pending expense, downloading it when it is not on the device.
        pendingExpenseRepository.observe()
            .distinctUntilChangedBy { it?.id }
            .onEach { expense ->
                currentJob?.cancel()
                // The distinctUntilChangedBy on id above means this block runs again only when a
                // different expense arrives, not on every edit to the same expense. With no
                // expense, or no uploaded attachment, the image is reset to Cancelled.
                if (expense == null || !expense.isAttachmentUploaded) {
                    capturedImageUriRepository.save(CapturedImage.Cancelled)
                    return@onEach
                }
                // Without an id there is nothing to look up, so the image state is left unchanged.
                val expenseId = expense.id ?: return@onEach
                // Only the first locally listed attachment is used, turned into a file URI.
                val uri = attachmentsRepository.listAttachments(expenseId).firstOrNull()?.toFile()?.toUri()
                if (uri != null) {
                    // The true flag marks an image that came from stored attachments.
                    // saveCapturedImage passes false for a freshly picked one.
                    capturedImageUriRepository.save(CapturedImage.Image(uri, true))
                } else {
                    // Kept in currentJob so that switching to another expense cancels an
                    // unfinished download.
                    currentJob = viewModelScope.launch {
                        downloadExpenseAttachment(expenseId)
                        // Lists the attachments again after the download. If the list is still
                        // empty, no image is saved.
                        attachmentsRepository.listAttachments(expenseId).firstOrNull()?.toFile()?.toUri()?.let { downloadedUri ->
                            capturedImageUriRepository.save(CapturedImage.Image(downloadedUri, true))
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // Only a chosen location overwrites the query text. A null location, such as the one
            // onLocationQueryChanged sets, leaves the user's typing intact.
            selectedLocationRepository.observe().collectLatest { location ->
                location?.let { locationQuery = it.name }
            }
        }

        // Pre-fills the odometer from the selected vehicle when the pending expense has none.
        combine(
            observeMeasureUnits(),
            selectedVehicleRepository.observe()
        ) { units, vehicle ->
            val expense = pendingExpenseRepository.observe().first()
            // A null pending expense also passes this check, so a new expense gets the vehicle's
            // odometer. An expense that already has an odometer keeps its own value.
            if (expense?.odometer == null) {
                // Without a vehicle or a calculated odometer, the field is left unchanged.
                val vehicleOdometer = vehicle?.calculatedOdometer?.toBigDecimal() ?: return@combine
                // The vehicle odometer is in kilometres and is converted only when the user
                // measures in miles.
                val displayedOdometer = when (units.distanceMeasure) {
                    DistanceUnit.Kilometres -> vehicleOdometer
                    DistanceUnit.Miles -> vehicleOdometer.kilometresToMiles()
                }
                odometer = displayedOdometer.toBigInteger().toString()
            }
        }.launchIn(viewModelScope)

        // combine waits until all four sources have emitted once, and it then recomputes the unit
        // labels and vehicle list on any change.
        combine(
            observeMeasureUnits(),
            observeBoundedVehicle(),
            capturedImageUriRepository.observe(),
            observeVehicles()
        ) { units, boundedVehicle, capturedImage, vehicles ->
            if (boundedVehicle == null) return@combine
            // The picker is offered only when there is more than one vehicle to choose from.
            val showVehiclePicker = vehicles.size > 1
            val vehicleItems = vehicles.map { VehicleItem(it.displayName, it.vehicleId) }
            // When units are missing, the labels fall back to dollars, kilometres and litres, the
            // same defaults ScreenState starts with.
            val currencySymbol = (units?.currency ?: Currency.Dollars).symbol
            val distanceUnitSymbol = (units?.distanceMeasure ?: DistanceUnit.Kilometres).distanceUnitSymbol()
            val volumeUnit = units?.fuelMeasure ?: VolumeUnit.Litres
            val amountUnitSymbol = volumeUnit.symbol
            // Joins the currency and volume symbols with a slash.
            val pricePerAmountUnitSymbol = "$currencySymbol/$amountUnitSymbol"
            // Both gallon units share the same price-per-gallon label.
            val pricePerAmountLabel = when (volumeUnit) {
                VolumeUnit.Litres -> resourcesProvider.getString(StringKey.pricePerLitre)
                VolumeUnit.GallonsUS -> resourcesProvider.getString(StringKey.pricePerGallon)
                VolumeUnit.GallonsUK -> resourcesProvider.getString(StringKey.pricePerGallon)
            }
            intent {
                reduce {
                    state.copy(
                        showVehiclePicker = showVehiclePicker,
                        vehicles = vehicleItems,
                        currencySymbol = currencySymbol,
                        distanceUnitSymbol = distanceUnitSymbol,
                        amountUnitSymbol = amountUnitSymbol,
                        pricePerAmountUnitSymbol = pricePerAmountUnitSymbol,
                        pricePerAmountLabel = pricePerAmountLabel,
                        capturedImage = capturedImage,
                    )
                }
            }
        }.launchIn(viewModelScope)

        // Recomputes whether the odometer is required each time the date or the time changes.
        viewModelScope.launch {
            combine(
                selectedDateRepository.observe(),
                selectedTimeRepository.observe()
            ) { date, time ->
                intent { reduce { state.copy(isOdometerRequired = isWithinLast24Hours(date, time)) } }
            }.launchIn(viewModelScope)
        }
    }

    // Returns false when either part is missing. A selected moment in the future gives a negative
    // difference, which also counts as within 24 hours. At 10:00 today, 11:00 yesterday is 23
    // hours back and returns true, while 09:00 yesterday is 25 hours back and returns false.
    private fun isWithinLast24Hours(selectedDate: LocalDate?, selectedTime: LocalTime?): Boolean {
        if (selectedDate == null || selectedTime == null) return false
        val selectedInstant = LocalDateTime(selectedDate, selectedTime).toInstant(TimeZone.currentSystemDefault())
        return Clock.System.now() - selectedInstant <= 24.hours
    }

    // Empty input passes so that the field can be cleared. matches() must consume the whole
    // string, so "123" passes while "12a" and "1.5" fail.
    private fun String.isDigitsOnly(): Boolean {
        if (isEmpty()) return true
        return Regex("^[0-9]+?").matches(this)
    }

    // Rejected input is simply not stored, so the field keeps its previous text. The boolean
    // relaxes the decimal check for non-litre units.
    private fun onAmountChanged(value: String) {
        if (value.isValidDecimal(measureUnits?.fuelMeasure != VolumeUnit.Litres)) {
            amount = value
            refreshPricePerLitre()
        }
    }

    // The query is stored synchronously so that the text field follows every keystroke, while the
    // location reset and the search run in a coroutine.
    private fun onLocationQueryChanged(value: String) {
        locationQuery = value
        viewModelScope.launch {
            // Typing again discards any previously chosen location, so a save only uses a location
            // picked from the results.
            setLocation(null)
            searchJob?.cancel()
            isLocationLoading = false
            // A blank query shows an empty list without calling the search.
            if (value.isBlank()) {
                locationResults = emptyList()
            } else {
                searchJob = viewModelScope.launch {
                    isLocationLoading = true
                    locationResults = locationSearchRepository.searchPlaces(value)
                    isLocationLoading = false
                }
            }
        }
    }

    // Only whole numbers are accepted, so decimal input is ignored.
    private fun onOdometerChanged(value: String) {
        if (value.isDigitsOnly()) {
            odometer = value
        }
    }

    // Uses isValidDecimal with its default argument, unlike onAmountChanged.
    private fun onTotalCostChanged(value: String) {
        if (value.isValidDecimal()) {
            totalCost = value
            refreshPricePerLitre()
        }
    }

    // The progress state wraps the scan. An IOException is logged and swallowed, other exceptions
    // propagate to the caller's coroutine, and the finally block re-enables input in every case.
    private suspend fun processImage(uri: Uri) {
        showProgressDialogAndDisableInput()
        try {
            processCapturedImage(uri)
        } catch (e: IOException) {
            logger.error("processCapturedImage", e)
        } finally {
            hideProgressDialogEndEnableInput()
        }
    }

    // A null amount gives null, and an amount equal to zero gives zero instead of dividing by
    // zero. A null total gives null. For example, a total of 60 over an amount of 40 gives 1.5.
    private fun calculatePricePerAmount(amountBigDecimal: BigDecimal?, totalCostBigDecimal: BigDecimal?): BigDecimal? {
        if (amountBigDecimal == null) return null
        return if (amountBigDecimal == BigDecimal.ZERO) {
            ZERO
        } else {
            totalCostBigDecimal?.divide(amountBigDecimal, mathContext)
        }
    }

    // Takes one snapshot of every source with first(), collects every field error into one map and
    // shows them together. It throws GeneralException when units or the vehicle are missing, and
    // those exceptions reach handleException through onSaveExpenseClick.
    @Throws(GeneralException::class, FileNotFoundException::class)
    private suspend fun saveExpense() {
        val units = observeMeasureUnits().first()
            ?: throw GeneralException(resourcesProvider.getString(StringKey.somethingWentWrong))
        val errors = mutableMapOf<InputField, String>()
        val vehicle = selectedVehicleRepository.observe().first()
            ?: throw GeneralException(resourcesProvider.getString(StringKey.somethingWentWrong))
        val pendingExpense = pendingExpenseRepository.observe().first()
        val location = selectedLocationRepository.observe().first()
        val date = selectedDateRepository.observe().first()
        val time = selectedTimeRepository.observe().first()
        // Uses the same 24-hour rule as the isOdometerRequired state, applied to the snapshot.
        val isOdometerRequired = isWithinLast24Hours(date, time)

        if (time == null) {
            errors[InputField.LocalTime] = resourcesProvider.getString(StringKey.timeRequired)
        }
        if (date == null) {
            errors[InputField.LocalDate] = resourcesProvider.getString(StringKey.dateRequired)
        }
        // The check runs in the system time zone. A future date takes precedence, and the time is
        // checked against now only when the date is today.
        if (time != null && date != null) {
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val today = now.date
            val currentTime = now.time
            if (date > today) {
                errors[InputField.LocalDate] = resourcesProvider.getString(StringKey.dateInFuture)
            } else if (date == today && time > currentTime) {
                errors[InputField.LocalTime] = resourcesProvider.getString(StringKey.timeInFuture)
            }
        }

        // The checks run in order: empty, malformed, unparseable, then zero or negative. Only the
        // first failing check sets the message.
        val totalCostValue = totalCost.toDecimalOrNull()
        if (totalCost.isEmpty()) {
            errors[InputField.TotalCost] = resourcesProvider.getString(StringKey.totalCostRequired)
        } else if (!totalCost.isValidDecimal()) {
            errors[InputField.TotalCost] = resourcesProvider.getString(StringKey.invalidValue)
        } else if (totalCostValue == null) {
            errors[InputField.TotalCost] = resourcesProvider.getString(StringKey.invalidValue)
        } else if (totalCostValue.isZeroOrLess()) {
            errors[InputField.TotalCost] = resourcesProvider.getString(StringKey.invalidValue)
        }

        // The amount is saved in litres.
        val amountValue = amount.toDecimalOrNull()?.let { units.fuelMeasure.toLitres(it) }
        // The zero check applies to the litre value, and the format check uses the cached
        // measureUnits rather than the local units.
        if (amount.isEmpty()) {
            errors[InputField.Amount] = resourcesProvider.getString(StringKey.amountRequired)
        } else if (!amount.isValidDecimal(measureUnits?.fuelMeasure != VolumeUnit.Litres)) {
            errors[InputField.Amount] = resourcesProvider.getString(StringKey.invalidValue)
        } else if (amountValue == null) {
            errors[InputField.Amount] = resourcesProvider.getString(StringKey.invalidValue)
        } else if (amountValue.isZeroOrLess()) {
            errors[InputField.Amount] = resourcesProvider.getString(StringKey.invalidValue)
        }

        // This divides by litres, so the saved price is always per litre. Sixty over 15 US
        // gallons, about 56.78 litres, saves about 1.057. The on-screen pricePerLitre instead
        // divides by the amount in the user's unit.
        val pricePerAmount = calculatePricePerAmount(amountValue, totalCostValue)

        // The odometer is saved in kilometres.
        val parsedOdometer = odometer.toDecimalOrNull()
        // Miles are converted to kilometres, while kilometres pass through unchanged.
        val odometerValue = when (units.distanceMeasure) {
            DistanceUnit.Kilometres -> parsedOdometer
            DistanceUnit.Miles -> parsedOdometer?.milesToKilometres()
        }
        // An optional odometer is validated only when the user typed something, so an empty
        // optional field skips every check.
        if (isOdometerRequired || odometer.isNotEmpty()) {
            if (odometer.isEmpty()) {
                errors[InputField.Odometer] = resourcesProvider.getString(StringKey.odometerRequired)
            } else if (!odometer.isValidDecimal()) {
                errors[InputField.Odometer] = resourcesProvider.getString(StringKey.invalidValue)
            } else if (odometerValue == null) {
                errors[InputField.Odometer] = resourcesProvider.getString(StringKey.odometerRequired)
            } else if (odometerValue <= 0) {
                errors[InputField.Odometer] = resourcesProvider.getString(StringKey.invalidValue)
            }
        }

        // Only an Image counts as an attachment. A Cancelled image saves the expense without one.
        val hasAttachment = capturedImageUriRepository.observe().first() is CapturedImage.Image
        if (errors.isNotEmpty()) {
            showFieldErrors(errors)
            return
        }
        // An edited expense keeps its id, and a new one gets a fresh UUID.
        val expenseId = pendingExpense?.id ?: uuid4().toString()
        // With no errors recorded, each of these values is already set. The returns let the
        // compiler treat them as non-null.
        if (date == null) return
        if (time == null) return
        if (totalCostValue == null) return
        if (amountValue == null) return
        if (pricePerAmount == null) return

        // Progress is shown only after validation passes. The success or failure status later
        // replaces it.
        showProgressDialogAndDisableInput()
        val vehicleId = vehicle.vehicleId
        // Combines the local date and time into an instant using the system time zone.
        val dateTime = LocalDateTime(date, time).toInstant(TimeZone.currentSystemDefault())
        saveExpense(
            Expense.FuelEntry(
                expenseId,
                vehicleId,
                dateTime,
                location,
                totalCostValue,
                hasAttachment,
                // An optional odometer left empty is saved as zero.
                odometerValue ?: ZERO,
                amountValue,
                pricePerAmount
            )
        )
        // Decides whether to show the date info dialog or to exit with success.
        onReceiptSaved()
    }

    // The false flag marks a new image that has not been uploaded.
    private suspend fun saveCapturedImage(uri: Uri) {
        capturedImageUriRepository.save(CapturedImage.Image(uri, false))
    }

    // Asks for a review only when the save finishes within 20 whole seconds of the view model's
    // creation and no field errors were ever shown. At 20.9 seconds the whole-seconds value is 20,
    // so it still counts as below the threshold, while 25 seconds does not.
    private fun shouldAskUserForReview(): Boolean {
        val elapsed = Clock.System.now() - startTime
        val isBelowThreshold = elapsed.inWholeSeconds <= 20L
        logger.info(
            "Expense added in ${elapsed}[s] (${if (isBelowThreshold) "below" else "over"} threshold of 20), had error: $hadError"
        )
        return isBelowThreshold && !hadError
    }

    // Reads the amount in the user's unit, so with gallons this gives a price per gallon.
    private fun calculatePricePerLitre(): BigDecimal? {
        return calculatePricePerAmount(amount.toDecimalOrNull(), totalCost.toDecimalOrNull())
    }

    // Updates the latch only while it is still false, so later error-free attempts cannot clear
    // it.
    private fun showFieldErrors(errors: Map<InputField, String>) {
        if (!hadError) {
            hadError = errors.isNotEmpty()
        }
        intent { reduce { state.copy(errors = errors) } }
    }

    // Formats the date as day, abbreviated month and year. A formatting failure is logged and
    // shows an empty date in the dialog.
    private fun showReceiptDateNotTodayInfo(date: LocalDate) {
        val javaDate = date.toJavaLocalDate()
        val formattedDate = try {
            DateTimeFormatter.ofPattern("dd MMM yyyy").format(javaDate)
        } catch (e: Exception) {
            logger.error("simpleDateDisplay", e)
            null
        }
        val dateOnReceipt = formattedDate ?: ""
        intent {
            reduce { state.copy(dateOnReceipt = dateOnReceipt, showReceiptDateNotTodayInfoDialog = true) }
        }
    }

    // A GeneralException's own message is shown directly, and any other exception shows the
    // generic failure text.
    private fun handleException(e: Exception) {
        if (e is GeneralException) {
            intent { reduce { state.copy(status = Status.Failure(e.message)) } }
        } else {
            intent {
                reduce {
                    state.copy(status = Status.Failure(resourcesProvider.getString(StringKey.somethingWentWrong)))
                }
            }
        }
    }

    // OpenCamera and OpenGallery always request a scan, while the dialog variants pass the user's
    // choice. ShowAddAttachmentDialog and AddAttachmentClick behave the same way.
    fun onAction(action: ScreenAction) {
        when (action) {
            ScreenAction.OpenCamera -> goToCaptureAttachmentScreen(true)
            ScreenAction.OpenGallery -> goToSelectAttachmentScreen(true)
            ScreenAction.CleanLocationSearch -> cleanLocationSearch()
            ScreenAction.UseMyLocation -> onUseMyLocationClicked()
            is ScreenAction.SelectLocation -> onLocationSelected(action.location)
            ScreenAction.ShowTimeDialog -> showTimeDialog()
            ScreenAction.ShowDateDialog -> showDateDialog()
            ScreenAction.DeleteAttachmentClick -> onDeleteAttachmentClick()
            ScreenAction.DeleteAttachmentConfirmed -> onDeleteAttachmentConfirmed()
            ScreenAction.DeleteAttachmentDialogDismiss -> hideConfirmDeleteAttachmentDialog()
            ScreenAction.ShowAddAttachmentDialog -> showAddAttachmentDialog()
            ScreenAction.AddAttachmentClick -> showAddAttachmentDialog()
            is ScreenAction.AttachmentDialogOpenCamera -> goToCaptureAttachmentScreen(action.processImage)
            is ScreenAction.AttachmentDialogOpenGallery -> goToSelectAttachmentScreen(action.processImage)
            ScreenAction.AttachmentDialogDismiss -> hideAddAttachmentDialog()
            ScreenAction.DeleteExpenseClick -> showConfirmDeleteDialog()
            ScreenAction.DeleteExpenseConfirmed -> onDeleteExpenseClick()
            ScreenAction.DeleteExpenseDialogDismiss -> hideConfirmDeleteDialog()
            ScreenAction.SaveExpenseClick -> onSaveExpenseClick()
            ScreenAction.ReceiptDateNotTodayInfoDialogDismiss -> onReceiptDateNotTodayInfoDialogDismissed()
            ScreenAction.ExitClick -> exit()
            ScreenAction.HideStatusDialog -> hideProgressDialogEndEnableInput()
            is ScreenAction.ReceiptDateNotTodayInfoDialogOkButtonClick ->
                onReceiptDateNotTodayInfoDialogOkButtonClick(action.doNotShowAgain)

            is ScreenAction.OpenAttachment -> onOpenAttachment(action.capturedImage)
            is ScreenAction.SaveAttachment -> onSaveAttachmentClick(action.capturedImage)
        }
    }

    // Clears only the date error and leaves a time error in place.
    fun onDatePicked(date: LocalDate) = viewModelScope.launch {
        setDate(date)
        clearError(InputField.LocalDate)
    }

    // Runs on the IO dispatcher because processImage may read the image. The image is stored
    // before the optional scan so that it is shown even if the scan fails.
    fun onImageSelected(uri: Uri, scan: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        hideAddAttachmentDialog()
        saveCapturedImage(uri)
        if (scan) {
            processImage(uri)
        }
    }

    // Behaves the same as onImageSelected, for images taken with the camera.
    fun onTakePicture(uri: Uri, scan: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        hideAddAttachmentDialog()
        saveCapturedImage(uri)
        if (scan) {
            processImage(uri)
        }
    }

    fun onTimePicked(time: LocalTime) = viewModelScope.launch {
        setTime(time)
        clearError(InputField.LocalTime)
    }

    // Only the four text fields are accepted, and the date, time and other fields throw
    // IllegalArgumentException. The field's error is cleared even when the new value was rejected.
    fun onInputValueChanged(value: String, inputFieldType: InputField) {
        when (inputFieldType) {
            InputField.Location -> onLocationQueryChanged(value)
            InputField.TotalCost -> onTotalCostChanged(value)
            InputField.Amount -> onAmountChanged(value)
            InputField.Odometer -> onOdometerChanged(value)

            else -> throw IllegalArgumentException("Value changed action is not defined for $inputFieldType!")
        }
        clearError(inputFieldType)
    }

    // Storing the vehicle triggers the odometer pre-fill and the vehicle item flows.
    fun onVehicleSelected(vehicleItem: VehicleItem) = viewModelScope.launch {
        val vehicle = getVehicle.getVehicle(vehicleItem.vehicleId)
        selectedVehicleRepository.save(vehicle)
    }

    private fun onDeleteAttachmentClick() = viewModelScope.launch {
        showConfirmDeleteAttachmentDialog()
    }

    // Closes the dialog first, then passes the pending expense id, which may be null.
    private fun onDeleteAttachmentConfirmed() = viewModelScope.launch {
        hideConfirmDeleteAttachmentDialog()
        val expense = pendingExpenseRepository.observe().first()
        deletePendingExpenseImage(expense?.id)
    }

    // The try covers only the call that starts the delayed exit. Its own coroutine runs
    // separately.
    private fun onDeleteExpenseClick() = viewModelScope.launch {
        val expense = pendingExpenseRepository.observe().first()
            ?: throw Exception(resourcesProvider.getString(StringKey.somethingWentWrong))
        val expenseId = expense.id ?: throw Exception(resourcesProvider.getString(StringKey.somethingWentWrong))
        try {
            exitAndDeleteRefill(expenseId)
        } catch (e: Exception) {
            logger.error("onDeleteExpenseClick", e)
            handleException(e)
        }
    }

    // Setting the results to null hides the result list state, unlike the empty list that a blank
    // query produces.
    private fun onLocationSelected(location: GeoLocation?) = viewModelScope.launch {
        locationResults = null
        setLocation(location)
        clearError(InputField.Location)
    }

    private fun onOpenAttachment(capturedImage: CapturedImage.Image) {
        intent { postSideEffect(ScreenEffect.NavigateToAttachmentPreview(capturedImage)) }
    }

    // Ticking the box turns off future prompts before the success exit.
    private fun onReceiptDateNotTodayInfoDialogOkButtonClick(doNotShowAgain: Boolean) = viewModelScope.launch {
        if (doNotShowAgain) {
            disableShowReceiptDateNotTodayInfo()
        }
        showSuccessMessageAndExit()
    }

    // Missing settings count as the info turned off. A missing receipt date defaults to today,
    // which never shows the dialog.
    private fun onReceiptSaved() = viewModelScope.launch {
        val settings = observeUserSettings.observe().first()
        val showReceiptDateNotTodayInfo = settings?.showReceiptDateNotTodayInfo ?: false
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val receiptDate = selectedDateRepository.observe().first() ?: today
        // Any receipt date before today shows the dialog. For example, yesterday does.
        if (showReceiptDateNotTodayInfo && receiptDate < today) {
            showReceiptDateNotTodayInfo(receiptDate)
        } else {
            showSuccessMessageAndExit()
        }
    }

    // Missing date or time skips the save silently. The file name is filled from the receipt's
    // date-time parts, with seconds taken from the selected time.
    private fun onSaveAttachmentClick(capturedImage: CapturedImage.Image) = viewModelScope.launch {
        val date = selectedDateRepository.observe().first() ?: return@launch
        val time = selectedTimeRepository.observe().first() ?: return@launch
        val dateTime = LocalDateTime(date, time)
        val name = resourcesProvider.getString(
            StringKey.attachmentFileName,
            dateTime.year,
            dateTime.monthNumber,
            dateTime.dayOfMonth,
            dateTime.hour,
            dateTime.minute,
            dateTime.second
        )
        val attachment = Attachment(
            name = name,
            uri = capturedImage.uri
        )
        intent { postSideEffect(ScreenEffect.NavigateToSaveAttachmentToStorage(attachment)) }
    }

    // Logs the analytics event before validation, so failed attempts are counted too.
    private fun onSaveExpenseClick() = viewModelScope.launch {
        commonAnalytics.logEvent("fill_up_save_b")
        try {
            saveExpense()
        } catch (e: Exception) {
            logger.error("onSaveExpenseClick", e)
            handleException(e)
        }
    }

    // Shows popular places instead of running a text search.
    private fun onUseMyLocationClicked() = viewModelScope.launch {
        isLocationLoading = true
        locationResults = locationSearchRepository.getPopularPlaces()
        isLocationLoading = false
    }

    private fun refreshPricePerLitre() = viewModelScope.launch {
        // Uses three decimals and shows zero when the price cannot be computed. With an amount of
        // 40 and a total of 60 it shows 1.5 to three places.
        pricePerLitre = (calculatePricePerLitre() ?: ZERO).toDisplayString(3, false)
    }

    // Clears the text, the results and the chosen location together.
    private fun cleanLocationSearch() = viewModelScope.launch {
        locationQuery = ""
        locationResults = emptyList()
        setLocation(null)
    }

    private fun clearAllErrors() {
        intent { reduce { state.copy(errors = emptyMap()) } }
    }

    private fun clearError(field: InputField) {
        // Removes only that field's key from the error map.
        intent { reduce { state.copy(errors = state.errors - field) } }
    }

    private fun onReceiptDateNotTodayInfoDialogDismissed() {
        hideReceiptDateNotTodayInfoDialog()
    }

    // Hides the confirmation and locks the inputs, then waits one second before emitting the
    // effect that carries the expense id.
    private fun exitAndDeleteRefill(expenseId: String) = viewModelScope.launch {
        intent { reduce { state.copy(showConfirmDeleteDialog = false, inputsDisabled = true) } }
        delay(1.seconds)
        intent { postSideEffect(ScreenEffect.ExitAndRemoveRefill(expenseId)) }
    }

    private fun showAddAttachmentDialog() {
        intent { reduce { state.copy(showAddAttachmentDialog = true) } }
    }

    private fun showConfirmDeleteAttachmentDialog() {
        intent { reduce { state.copy(showConfirmDeleteAttachmentDialog = true) } }
    }

    private fun showConfirmDeleteDialog() {
        intent { reduce { state.copy(showConfirmDeleteDialog = true) } }
    }

    // Opens on the selected date, or on today when none is selected.
    private fun showDateDialog() = viewModelScope.launch {
        val date = selectedDateRepository.observe().first()
            ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        intent { postSideEffect(ScreenEffect.OpenDatePickerDialog(date)) }
    }

    private fun showErrorMessage(message: String) {
        intent { reduce { state.copy(status = Status.Failure(message)) } }
    }

    // Locks the inputs and sets status to Idle for the duration of the work.
    private fun showProgressDialogAndDisableInput() {
        intent { reduce { state.copy(inputsDisabled = true, status = Status.Idle) } }
    }

    private fun goToCaptureAttachmentScreen(processImage: Boolean) = viewModelScope.launch {
        intent { postSideEffect(ScreenEffect.NavigateToCamera(processImage)) }
    }

    // The review decision is taken before the 1.5 second pause in which the Ready status is shown,
    // and the exit is then flagged as an added expense.
    private fun showSuccessMessageAndExit() = viewModelScope.launch {
        val shouldAskUserForReview = shouldAskUserForReview()
        intent { reduce { state.copy(status = Status.Ready) } }
        delay(1500.milliseconds)
        intent {
            postSideEffect(ScreenEffect.Exit(added = true, shouldAskUserForReview = shouldAskUserForReview))
        }
    }

    private fun goToSelectAttachmentScreen(processImage: Boolean) = viewModelScope.launch {
        intent { postSideEffect(ScreenEffect.NavigateToGallery(processImage)) }
    }

    // Follows the device's 24-hour setting and opens on the selected time, or on the current time
    // when none is selected.
    private fun showTimeDialog() = viewModelScope.launch {
        val is24HourClock = resourcesProvider.is24HourFormat
        val time = selectedTimeRepository.observe().first()
            ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
        intent { postSideEffect(ScreenEffect.OpenTimePickerDialog(time, is24HourClock)) }
    }

    private fun hideAddAttachmentDialog() {
        intent { reduce { state.copy(showAddAttachmentDialog = false) } }
    }

    private fun hideConfirmDeleteAttachmentDialog() {
        intent { reduce { state.copy(showConfirmDeleteAttachmentDialog = false) } }
    }

    private fun hideConfirmDeleteDialog() {
        intent { reduce { state.copy(showConfirmDeleteDialog = false) } }
    }

    // Clearing the status to null removes any progress, success or failure display.
    private fun hideProgressDialogEndEnableInput() = viewModelScope.launch {
        intent { reduce { state.copy(inputsDisabled = false, status = null) } }
    }

    private fun hideReceiptDateNotTodayInfoDialog() {
        intent { reduce { state.copy(showReceiptDateNotTodayInfoDialog = false) } }
    }

    // isEditing is set only after the create or load call returns.
    fun loadExpense(expenseId: String?) = viewModelScope.launch {
        if (expenseId == null) {
            createNewEmptyExpenseWithDateAndTime()
        } else {
            loadSavedExpense(expenseId)
        }
        intent { reduce { state.copy(isEditing = expenseId != null) } }
    }

    // Exits without the added flag, with the review decision computed at the moment of exit.
    fun exit() {
        intent {
            postSideEffect(ScreenEffect.Exit(shouldAskUserForReview = shouldAskUserForReview()))
        }
    }

    // Implements Parcelable by hand. The name and the id must be read in the same order they are
    // written, and the non-null assertions rely on both always being written.
    data class VehicleItem(val name: String, val vehicleId: String) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.name)
            out.writeString(this.vehicleId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VehicleItem> {
                override fun createFromParcel(parcel: Parcel): VehicleItem {
                    return VehicleItem(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<VehicleItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Serves as the key for the errors map. Location, LocalTime and LocalDate are cleared by their
    // own handlers rather than by onInputValueChanged.
    enum class InputField {
        Location,
        LocalTime,
        LocalDate,
        Amount,
        Odometer,
        TotalCost
    }

    // Covers every UI event that onAction dispatches.
    sealed class ScreenAction {
        object AddAttachmentClick : ScreenAction()
        object AttachmentDialogDismiss : ScreenAction()
        data class AttachmentDialogOpenCamera(val processImage: Boolean) : ScreenAction()
        data class AttachmentDialogOpenGallery(val processImage: Boolean) : ScreenAction()
        object CleanLocationSearch : ScreenAction()
        object DeleteExpenseConfirmed : ScreenAction()
        object DeleteAttachmentConfirmed : ScreenAction()
        object ShowDateDialog : ScreenAction()
        object DeleteExpenseClick : ScreenAction()
        object DeleteAttachmentClick : ScreenAction()
        object DeleteAttachmentDialogDismiss : ScreenAction()
        object DeleteExpenseDialogDismiss : ScreenAction()
        object ReceiptDateNotTodayInfoDialogDismiss : ScreenAction()
        object ExitClick : ScreenAction()
        object HideStatusDialog : ScreenAction()
        data class OpenAttachment(val capturedImage: CapturedImage.Image) : ScreenAction()
        object OpenCamera : ScreenAction()
        object OpenGallery : ScreenAction()
        data class ReceiptDateNotTodayInfoDialogOkButtonClick(val doNotShowAgain: Boolean) : ScreenAction()
        object ShowAddAttachmentDialog : ScreenAction()
        object SaveExpenseClick : ScreenAction()
        data class SaveAttachment(val capturedImage: CapturedImage.Image) : ScreenAction()
        data class SelectLocation(val location: GeoLocation?) : ScreenAction()
        object ShowTimeDialog : ScreenAction()
        object UseMyLocation : ScreenAction()
    }

    // Its message is shown to the user as written.
    class GeneralException(override val message: String) : Exception()

    // One-time navigation and dialog events, delivered as side effects rather than stored in the
    // state.
    sealed class ScreenEffect {
        /**
         * The added flag defaults to false for a plain exit and is true after a successful save.
         */
        data class Exit(
            val added: Boolean = false,
            val shouldAskUserForReview: Boolean
        ) : ScreenEffect()

        data class ExitAndRemoveRefill(
            val expenseId: String
        ) : ScreenEffect()

        data class NavigateToAttachmentPreview(
            val capturedImage: CapturedImage.Image
        ) : ScreenEffect()

        data class NavigateToCamera(val scanAfterCaptured: Boolean) : ScreenEffect()
        data class NavigateToGallery(val scanAfterSelected: Boolean) : ScreenEffect()
        data class NavigateToSaveAttachmentToStorage(val attachment: Attachment) : ScreenEffect()
        data class OpenDatePickerDialog(val date: LocalDate) : ScreenEffect()
        data class OpenTimePickerDialog(val time: LocalTime, val is24HourClock: Boolean) :
            ScreenEffect()
    }

    // The defaults apply until the init flows emit. isOdometerRequired starts as true until the
    // date and time flow has run.
    @Parcelize
    data class ScreenState(
        val isEditing: Boolean = false,
        val inputsDisabled: Boolean = false,
        val showVehiclePicker: Boolean = true,
        val vehicles: List<VehicleItem> = emptyList(),
        val currencySymbol: String = Currency.Dollars.symbol,
        val distanceUnitSymbol: String = DistanceUnit.Kilometres.distanceUnitSymbol(),
        val amountUnitSymbol: String = VolumeUnit.Litres.symbol,
        val pricePerAmountUnitSymbol: String = ConsumptionUnit.KmPerLitres.label,
        val pricePerAmountLabel: String = "",
        val capturedImage: CapturedImage = CapturedImage.Cancelled,
        val dateOnReceipt: String? = null,
        val isOdometerRequired: Boolean = true,
        val status: Status? = null,
        val showAddAttachmentDialog: Boolean = false,
        val showConfirmDeleteAttachmentDialog: Boolean = false,
        val showConfirmDeleteDialog: Boolean = false,
        val showReceiptDateNotTodayInfoDialog: Boolean = false,
        val errors: Map<InputField, String> = emptyMap()
    ) : Parcelable

    companion object {
        /**
         * Serves as the fallback value for prices and for an empty optional odometer.
         */
        private val ZERO = BigDecimal.ZERO
    }
}
