package trip

import app.datastore2.RealmRepository
import app.datastore2.queryTrips
import app.datastore2.SessionManager
import app.di.ServiceLocator
import app.expense.ExpenseRepository
import app.filter.Filters
import app.repository2.RealmTagsRepository
import app.repository2.RealmVehiclesRepository
import app.repository2.VehicleFilterPreferences
import app.responses.TripStats
import app.trip.TripSplitter
import app.trip2.TripManager
import app.usecase.tags.TagTripAsBusiness
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveUserSettingsUseCase
import app.vehicle3.Vehicle
import app.vehicle3.getEndLocationAndTag
import app.vehicle3.getStartLocationAndTag
import app.vehicle3.hasBusinessTag
import elriro.ObserveNetworkAvailability
import evviTor.DisableAskToConfirmEvviTor
import expenses.usecase.DeleteExpense
import expenses.usecase.FetchRefills
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import logging.Logger2
import mvp.BasePresenter
import selectedFilter.ObserveSelectedDateRange
import sync.SyncLocalVehiclesWithRemote
import usecase.ObserveZenlaToModel
import welvaNex.usecase.FetchBusinessKmUsage
import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import java.util.Date

/**
 * Presenter of the trip list (the home tab): lists the trips and refills of the selected dates and
 * vehicles, newest first, with the live trip on top, the totals and the business-km widget; opens a
 * trip, its tags or a refill; tags a swiped trip as business or personal; splits the live trip.
 */
class TripPresenter : BasePresenter<TripView>() {

    private val subscriptions = CompositeDisposable()
    private val logger = Logger2.withTag("TripPresenter")

    private val observeSelectedDateRange by lazy { ServiceLocator.getService(ObserveSelectedDateRange::class.java) }
    private val observeUserSettings by lazy { ServiceLocator.getService(ObserveUserSettingsUseCase::class.java) }
    private val getUserSettings by lazy { ServiceLocator.getService(GetUserSettingsUseCase::class.java) }
    private val observeNetwork by lazy { ServiceLocator.getService(ObserveNetworkAvailability::class.java) }
    private val observeZenlaToModel by lazy { ServiceLocator.getService(ObserveZenlaToModel::class.java) }
    private val tripTicker by lazy { ServiceLocator.getService(TripTickerSource::class.java) }
    private val fetchBusinessKmUsage by lazy { ServiceLocator.getService(FetchBusinessKmUsage::class.java) }
    private val syncVehicles by lazy { ServiceLocator.getService(SyncLocalVehiclesWithRemote::class.java) }
    private val syncBusinessExpenses by lazy { ServiceLocator.getService(SyncLocalBusinessExpensesWithRemote::class.java) }
    private val deleteExpense by lazy { ServiceLocator.getService(DeleteExpense::class.java) }
    private val fetchServerRefills by lazy { ServiceLocator.getService(FetchRefills::class.java) }
    private val tripSplitter by lazy { ServiceLocator.getService(TripSplitter::class.java) }
    private val disableAskToConfirmEvviTor by lazy { ServiceLocator.getService(DisableAskToConfirmEvviTor::class.java) }
    private val tagTripAsBusiness by lazy { ServiceLocator.getService(TagTripAsBusiness::class.java) }
    private val realmTagsRepository by lazy { ServiceLocator.getService(RealmTagsRepository::class.java) }
    private val vehiclesRepository by lazy { ServiceLocator.getService(RealmVehiclesRepository::class.java) }
    private val filterPreferences by lazy { ServiceLocator.getService(VehicleFilterPreferences::class.java) }
    private val expenseRepository by lazy { ServiceLocator.getService(ExpenseRepository::class.java) }

    /** The selected dates: the start is open when null. */
    private var dateRange: Pair<Date?, Date?> = null to null

    /** Whether the split-trip confirmation is on screen, so the live trip row waits for it. */
    @JvmField
    var evviTorShown = false

    /** A trip is being recorded and not yet saved: the live row may offer to split it. */
    val isUnsavedTrip: Boolean
        get() = TripManager.getInstance().isSessionOpen()

    /** The list is built, then follows the live trip, the connection and the units until [onDetach]. */
    override fun onAttach(view: TripView) {
        super.onAttach(view)
        view.retry()
        view.resume()
    }

    override fun onDetach(retainInstance: Boolean) {
        view?.pause()
        super.onDetach(retainInstance)
    }

    /**
     * Follows the selected dates, the user's settings (hidden short trips), the refresh ticks, the
     * network and the business-km widget, reloading the list as they change.
     */
    fun subscribeToData() {
        subscriptions.add(
            observeSelectedDatesJava(observeSelectedDateRange)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dates ->
                    dateRange = dates
                    loadTrips()
                    // The business km shown (the list's widget, the business tab) are the selected dates'.
                    fetchBusinessKm()
                    fetchRefills()
                }, { logger.error("trip list source failed", it) })
        )
        subscriptions.add(
            observeUserSettingsJava(observeUserSettings)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadTrips() }, { logger.error("trip list source failed", it) })
        )
        subscriptions.add(
            observeRefreshActionJava(tripTicker)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadTrips() }, { logger.error("trip list source failed", it) })
        )
        subscriptions.add(
            observeNetworkStateJava(observeNetwork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ available -> if (available) view?.reload() else view?.clearItems() }, { logger.error("trip list source failed", it) })
        )
        subscriptions.add(
            observeZenlaToModelJava(observeZenlaToModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.showMap(it) }, { logger.error("trip list source failed", it) })
        )
    }

    fun clearSubscriptions() {
        subscriptions.clear()
    }

    /**
     * Pull to refresh: brings the vehicles, business expenses and refills up to date, then reloads.
     */
    fun onDateFilterChanged() {
        syncLocalVehiclesWithRemoteJava(syncVehicles)
        syncLocalBusinessExpensesWithRemoteJava(syncBusinessExpenses)
        fetchRefills()
        loadTrips()
    }

    fun fetchBusinessKm() {
        subscriptions.add(fetchBusinessKmUsageJava(fetchBusinessKmUsage).subscribe({}, { logger.warn("business km fetch failed", it) }))
    }

    /** The refills of the selected dates for the user's cars come from the server; the list then reloads. */
    fun fetchRefills() {
        val vehicleIds = vehiclesRepository.getUserVehicles().map { it.vehicleId }
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { fetchServerRefills(vehicleIds) }.onFailure { logger.warn("refills fetch failed", it) }
            withContext(Dispatchers.Main) { loadTrips() }
        }
    }

    fun onRefresh() = loadTrips()

    fun refreshView() = loadTrips()

    fun reloadFiltersAndView() = loadTrips()

    /** A trip row was tapped: its details open. */
    fun onTripClicked(tripId: String, position: Int) {
        view?.navigateTo(tripId)
    }

    /** A trip was swiped right: its tags open. */
    fun onOpenTags(trip: Vehicle?, position: Int) {
        val tripId = trip?.tripId ?: return
        view?.showMessage(tripId, position)
    }

    /**
     * A trip was swiped left: a personal trip becomes business and a business trip personal; the
     * tagging sound plays and the row is redrawn.
     */
    fun onTripSwiped(trip: Vehicle?, position: Int) {
        val tripId = trip?.tripId ?: return
        val user = runBlocking { ServiceLocator.getService(app.user.usecase.GetCurrentUserUseCase::class.java).invoke() }
        if (trip.hasBusinessTag()) {
            val userId = SessionManager.getInstance().userId ?: return
            // Detaches the general "business" tag from the trip.
            realmTagsRepository.getOrCreateBusinessTag(RealmRepository.getInstance().realm, trip, userId)
            CoroutineScope(Dispatchers.Main).launch { tripTicker.emitNow() }
            view?.showTrip(user)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                runCatching { tagTripAsBusiness.invoke(tripId) }.onFailure { logger.warn("tagging as business failed", it) }
                withContext(Dispatchers.Main) { view?.showCount(position) }
            }
            view?.openTrip(user)
        }
        view?.showCount(position)
    }

    /** A refill row was tapped: the expense opens for editing. */
    fun showMessage(refillId: String) {
        view?.showError(refillId)
    }

    fun deleteExpense(expenseId: String) {
        onRefillDeleteConfirmedJava(deleteExpense, expenseId) { loadTrips() }
    }

    /** The firmware-update row of the summary was tapped: the update is offered. */
    fun showEmptyState() {
        view?.dismiss()
    }

    /** The score chart of the summary was tapped: what the scores mean is shown. */
    fun onTripAction() {
        view?.onRefresh()
    }

    fun setZenlaToEnabled(expanded: Boolean) {
        observeZenlaToModel.setExpanded(expanded)
    }

    /** The tags screen closed without a change to keep: the row and the totals are redrawn. */
    fun updateSummary(position: Int) {
        view?.showCount(position)
        loadTrips()
    }

    fun onTripStarted() = loadTrips()

    fun onTripCancelled() = loadTrips()

    fun onTripEnded() = loadTrips()

    /**
     * The live trip's split button: the user confirms first unless they asked not to be asked.
     */
    fun onEvviTorRequested() {
        val askToConfirm = runCatching { runBlocking { getUserSettings().askToConfirmEvviTor } }.getOrDefault(true)
        if (askToConfirm) {
            view?.finishView()
        } else {
            evviTor(false)
        }
    }

    /**
     * Splits the live trip; with [doNotAskAgain] the confirmation is not shown again.
     */
    fun evviTor(doNotAskAgain: Boolean) {
        subscriptions.add(
            evviTorJava(tripSplitter, disableAskToConfirmEvviTor, doNotAskAgain)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    evviTorShown = false
                    view?.refreshFirstTrip()
                    loadTrips()
                }, {
                    logger.warn("split failed", it)
                    evviTorShown = false
                    view?.refreshFirstTrip()
                })
        )
    }

    /** The onboarding sample was dismissed: the list is shown as it is stored. */
    fun deleteCurrentTrip() = loadTrips()

    /**
     * Lists the trips of the selected dates for the vehicles the filter keeps, with their refills,
     * and the totals; the live trip, when one is recorded, comes first.
     */
    private fun loadTrips() {
        val view = view ?: return
        view.clearSelection()
        try {
            val (items, stats) = buildItems()
            view.showItems(items, stats)
        } catch (e: Exception) {
            logger.error("listing trips failed", e)
        }
        view.showLoadingMore()
    }

    private fun buildItems(): Pair<ArrayList<TripItem<*>>, TripStats> {
        val filters = filterPreferences.getFilterState()
        val hideVeryShortTrips = runCatching { runBlocking { getUserSettings().hideVeryShortTrips } }.getOrDefault(false)
        val userSettings = SessionManager.getInstance().getUserSettings()
        val vehicles = vehiclesRepository.getUserVehicles()
            .filter { it.vehicleId !in filters.filteredVehicleIds }
        val from = dateRange.first ?: Date(0)
        val to = dateRange.second ?: Date()

        val trips = queryTrips(hideVeryShortTrips, vehicles.map { it.vehicleId }, from, to)
            .filter { trip -> keepTrip(trip, filters) }

        val items = ArrayList<TripItem<*>>()
        TripManager.getInstance().sessionTrip?.let { live ->
            items.add(TripItem(4, live, live.timestampStart ?: Date()))
        }
        var hintShown = false
        trips.forEach { trip ->
            val (startTag, start) = trip.getStartLocationAndTag()
            val (endTag, end) = trip.getEndLocationAndTag()
            val model = TripUiModel(
                trip, startTag, start, endTag, end,
                purposeTagsEnabled = userSettings?.purposeTagsEnabled ?: true,
                clientTagsEnabled = userSettings?.clientTagsEnabled ?: true,
            )
            // The first completed trip carries the swipe hint.
            val type = if (!hintShown && trip.isReadyForUpload) 1 else 0
            if (type == 1) hintShown = true
            items.add(TripItem(type, model, trip.timestampStart ?: Date()))
        }
        if (filters.isFillUpVisible()) {
            val vehicleIds = vehicles.map { it.vehicleId }.toSet()
            expenseRepository.listExpenses(
                Instant.fromEpochMilliseconds(from.time),
                Instant.fromEpochMilliseconds(to.time),
            )
                .filter { it.vehicleId in vehicleIds }
                .forEach { refill ->
                    items.add(TripItem(2, refill, Date(refill.date.toEpochMilliseconds())))
                }
        }
        val live = items.filter { it.type == 4 }
        val listed = (items - live.toSet()).sortedByDescending { it.timestamp }
        val stats = TripStats(vehiclesCount = vehicles.size)
        stats.calculateTotals(trips)
        return ArrayList(live + listed) to stats
    }

    /** A trip is kept unless its kind (business or personal) is filtered out. */
    private fun keepTrip(trip: Vehicle, filters: Filters): Boolean {
        val business = trip.hasBusinessTag()
        if (business && filters.filterBusiness) return false
        if (!business && filters.filterPersonal) return false
        return true
    }
}
