/*
 * Shows a list of trips in a RecyclerView and acts as the view side of an MVP pair with
 * TripPresenter. The presenter pushes items, stats and summaries through the TripView methods into
 * TripRecyclerViewAdapter, and the fragment sends row taps, swipes and dialog results back to the
 * presenter. The adapter is built only in retry(), so every adapter!! call relies on retry()
 * having run first. resume() registers listeners on several singletons that rebind row 0 or the
 * whole list, and pause() removes them. A counter of pending loads drives the pull-to-refresh
 * spinner, and activity results are routed by request code in onActivityResult.
 */
package co.miteno.miteno.ui.main.trip

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ble.pairing.BleState
import zenlato.ZenlaToModel
import co.miteno.caldaTix.ui.featureEntry.FavouriteLocationMapActivity
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.MainTabActivity
import co.miteno.miteno.ui.main.tag.TagsActivity
import co.miteno.miteno.ui.main.tripdetail.TripDetailActivity
import co.miteno.miteno.ui.realtime.RealTimeDialogActivity
import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenActivity
import autocalibration.AutocalibrationCallback as AdapterRefreshListener
import app.auth.AutocalibrationListener
import app.datastore2.FirmwareUpdater
import app.datastore2.SessionManager
import app.datastore2.VehicleConnectionManager
import app.ble.device.ProgressListener
import dialogs.ConfirmDialog
import app.ui.extensions.setBottomSheetExpanded
import app.concurrent.FeatureSettings
import app.concurrent.SwipeCallback
import app.concurrent.SwipeListener
import app.concurrent.playAlertNote2
import app.concurrent.playAlertNote5
import info.InfoDialogFragment
import location.Location2
import app.location.LocationTagDomain
import mvp.MvpFragment
import onboarding.OnboardingDialog
import app.main.setupRecyclerViewForDemoBanner
import preferences.SharedPreferencesManager
import app.location2.LocationHelper
import app.ble.device.UnitChangeListener as UnitListener
import app.location2.UnitPreferences
import app.trip.split.ConfirmEvviTorDialog as ResetConfirmDialog
import app.responses.TripStats
import tabs.Tabbable
import trip.SpacingDecoration
import trip.TripActionListener
import trip.TripItem
import trip.TripPresenter
import trip.TripView
import app.trip2.TripListener
import app.trip2.TripManager
import app.user.User

@Suppress("TooManyFunctions", "LargeClass")
class TripFragment : MvpFragment<TripView, TripPresenter>(), TripView, Tabbable,
    SwipeListener,
    LifecycleObserver {
    private var swipeRefresh: SwipeRefreshLayout? = null

    private var noInternetLayout: CoordinatorLayout? = null

    private var tripList: RecyclerView? = null

    private var dialog: OnboardingDialog? = null

    private var adapter: TripRecyclerViewAdapter? = null

    // Number of loads in progress; the refresh spinner shows while it is above zero.
    private var refreshCount: Int = 0

    /**
     * Held as one instance so the same listener is attached to each onboarding dialog; any
     * dismissal ends in presenter.deleteCurrentTrip().
     */
    private val dismissListener = DialogInterface.OnDismissListener(::onDialogDismissed)

    /**
     * Row callbacks handed to the adapter in retry(); each one forwards to the presenter or to a
     * local navigation helper.
     */
    private val tripListener = object : TripActionListener {
        override fun onFilterChanged(locationTagToLocation: Pair<LocationTagDomain?, Location2?>) {
            showLocationOnMap(locationTagToLocation)
        }

        override fun onEditRefill(s: String, position: Int) {
            // In demo mode an analytics event is logged before the tap is passed on; outside demo
            // mode only the presenter call runs.
            if (SessionManager.getInstance().isDemoMode) {
                MiteNoApplication.getInstance().logActionEvent("demo_trip_tap", "Demo - Trip Tap", "Demo - Trip Tap")
            }
            presenter.onTripClicked(s, position)
        }

        override fun onDeleteRefill(s: String?, position: Int) {
            // The id must be non-null or !! throws; it opens the tags screen for that row through
            // showMessage.
            showMessage(s!!, position)
        }

        override fun onEvviTor() {
            presenter.showEmptyState()
        }

        override fun onRefillSelected(s: String) {
            if (SessionManager.getInstance().isDemoMode) {
                MiteNoApplication.getInstance().logActionEvent("demo_refill_tap", "Demo - Refill Tap", "Demo - Refill Tap")
            }
            presenter.showMessage(s)
        }

        override fun onAddRefill() {
            presenter.onTripAction()
        }

        override fun onExpandedChanged(expanded: Boolean?) {
            // A null value from the row throws here because of !!.
            presenter.setZenlaToEnabled(expanded!!)
        }

        override fun onBackPressed() {
            presenter.onEvviTorRequested()
        }

        override fun onRetry() {
            launchRealTime()
        }

        // Requires the host activity to be a MainTabActivity; a null activity throws on !!.
        override fun onClose() {
            (activity as MainTabActivity?)!!.selectTripsTab()
        }
    }

    /**
     * The toast appears once. While the pending flag is set, tagged picks the business or personal
     * message, then the flag is marked shown and the adapter's swipe-left hint is cleared. Later
     * calls do nothing.
     */
    private fun onTripTagged(tagged: Boolean) {
        if (SharedPreferencesManager.getInstance().isTripTaggedOnboardingPending()) {
            if (tagged) {
                Toast.makeText(
                    requireContext(),
                    R.string.onboarding_trip_tagged_as_business,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.onboarding_trip_tagged_as_personal,
                    Toast.LENGTH_SHORT
                ).show()
            }
            SharedPreferencesManager.getInstance().markTripTaggedOnboardingShown()
            adapter!!.clearSwipeLeft()
        }
    }

    private fun showTaggingOnboarding() {
        // The flag is marked shown before the toast, so the hint is cleared and the message shown
        // only on the first tag swipe.
        if (SharedPreferencesManager.getInstance().isOpenTripTaggingOnboardingPending()) {
            SharedPreferencesManager.getInstance().markOpenTripTaggingOnboardingShown()
            adapter!!.clearSwipeRight()
            Toast.makeText(
                requireContext(),
                R.string.onboarding_opened_trip_tagging_screen,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Trip manager events. resume() registers this under the class simple name, and pause()
     * removes it by that same key.
     */
    private val homeListener = object : TripListener {
        override fun onLocationSaved(s: String?) {
            // A null id is ignored, so nothing is rebound.
            s ?: return
            scrollToTrip(s)
        }

        override fun onTripOpened() {
            // The real-time screen opens only when both the preference and the feature flag are
            // on. presenter.onTripStarted() runs in either case, after any launch.
            if (SharedPreferencesManager.getInstance().isRealTimeEnabled() &&
                FeatureSettings.create().isEnabled(FeatureSettings.Feature.TRIP_HOME_REAL_TIME_SCREEN)
            ) {
                launchRealTime()
            }
            presenter.onTripStarted()
        }

        override fun onTripClosed() {
            presenter.onTripCancelled()
        }

        override fun onTripSummary() {
            presenter.onTripEnded()
        }
    }

    /**
     * Registered as a connection-state listener. Any state change rebinds only row 0, and reset
     * events are ignored.
     */
    private val scrollListener = object : AutocalibrationListener {
        override fun onReset() {
        }

        override fun onStateChanged(state: BleState) {
            adapter!!.notifyItemChanged(0)
        }
    }

    /**
     * A unit preference change rebinds every row.
     */
    private val scrollToTopTask = UnitListener {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Firmware progress listener. Start and completion rebind row 0, while intermediate progress
     * values are ignored, so row 0 is not redrawn on each percent.
     */
    private val adapterChangeListener = object : ProgressListener {
        override fun onComplete() {
            adapter!!.notifyItemChanged(0)
        }

        override fun onProgress(progress: Int) {
        }

        override fun onStart() {
            adapter!!.notifyItemChanged(0)
        }
    }

    /**
     * Both autocalibration callbacks rebind the whole list.
     */
    private val adapterRefreshListener = object : AdapterRefreshListener {
        override fun onCompletionChanged() {
            adapter!!.notifyDataSetChanged()
        }

        override fun onPercentChanged() {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment as its own lifecycle observer so refreshAdapter() runs on every
        // ON_START.
        lifecycle.addObserver(this)
    }

    override fun setSelected(position: Int, selected: Boolean) {
        // The onboarding toast runs first, using selected as the tagged flag. The trip at the
        // swiped position then goes to the presenter.
        onTripTagged(selected)

        presenter.onTripSwiped(
            adapter!!.getTripAt(position),
            position
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_trip_list, container, false)
        bindViews(view)
        // The no-internet sheet starts collapsed on every new view. clearItems() expands it and
        // reload() collapses it.
        noInternetLayout!!.setBottomSheetExpanded(false)
        return view
    }

    override fun onDestroyView() {
        // Presenter subscriptions end before the view is torn down. subscribeToData() in
        // onViewCreated opens them again for the next view.
        presenter.clearSubscriptions()
        super.onDestroyView()
    }

    private fun bindViews(view: View) {
        noInternetLayout = view.findViewById(R.id.noInternetInfo)
        swipeRefresh = view.findViewById(R.id.swiperefresh)
        tripList = view.findViewById(R.id.list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribeToData()
        // A pull-to-refresh is handled as a date-filter change by the presenter.
        swipeRefresh!!.setOnRefreshListener { presenter.onDateFilterChanged() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun refreshAdapter() {
        // On each start, business km is fetched and all rows rebound. adapter!! needs retry() to
        // have built the adapter by then.
        presenter.fetchBusinessKm()
        adapter!!.notifyDataSetChanged()
    }

    override fun retry() {
        // Builds a fresh layout manager and adapter. The adapter receives the fragment's lifecycle
        // and the presenter along with the row callbacks.
        tripList!!.layoutManager = LinearLayoutManager(context)
        adapter = TripRecyclerViewAdapter(tripListener, presenter, lifecycle)
        // Dimensions come back in pixels as floats and are truncated, e.g. 4.5 becomes 4.
        val top = resources.getDimension(R.dimen.margin_tiny).toInt()
        val bottom = resources.getDimension(R.dimen.margin_small).toInt()
        tripList!!.addItemDecoration(SpacingDecoration(top, bottom))
        // SwipeCallback gets this fragment as its SwipeListener, so swipes come back through
        // setSelected and onTagSwipe.
        ItemTouchHelper(SwipeCallback(this, context)).attachToRecyclerView(tripList)
        tripList!!.adapter = adapter
        setupRecyclerViewForDemoBanner(tripList!!)
    }

    override fun pause() {
        // Undoes each registration made in resume(). The firmware listener is cleared outright and
        // the trip listener is removed by its class-name key.
        VehicleConnectionManager.getInstance().removeStateListener(scrollListener)
        FirmwareUpdater.getInstance().setProgressListenerNull()
        TripManager.getInstance().removeListenerByKey(TripFragment::class.java.simpleName)
        UnitPreferences.getInstance().removeListener(scrollToTopTask)
        VehicleConnectionManager.getInstance().clearAutocalibrationCallback()
    }

    override fun resume() {
        VehicleConnectionManager.getInstance().addStateListener(scrollListener)
        UnitPreferences.getInstance().addListener(scrollToTopTask)
        FirmwareUpdater.getInstance().setProgressListener(adapterChangeListener)
        TripManager.getInstance().addListener2(
            homeListener,
            TripFragment::class.java.simpleName
        )
        VehicleConnectionManager.getInstance().setAutocalibrationCallback(adapterRefreshListener)
    }

    override fun showSummary(tripStats: TripStats) {
        adapter!!.setTripStats(tripStats)
    }

    override fun clearSelection() {
        // Each call raises the pending-load count and shows the spinner. After two calls and one
        // showLoadingMore(), the count is 1 and the spinner stays on.
        refreshCount++
        updateRefreshing()
    }

    override fun openTrip(userDomain: User) {
        playAlertNote5(userDomain, context)
    }

    override fun showLoadingMore() {
        // Lowers the count and clamps it at zero. From 0 a call gives -1, which is reset to 0, so
        // the next clearSelection() gives 1 and shows the spinner at once.
        refreshCount--
        if (refreshCount < 0) {
            refreshCount = 0
        }
        updateRefreshing()
    }

    override fun showItems(trips: ArrayList<TripItem<*>>, tripStats: TripStats) {
        // Replaces the rows and the stats, then rebinds everything in one pass.
        adapter!!.setValues(trips)
        adapter!!.setTripStats(tripStats)
        adapter!!.notifyDataSetChanged()
    }

    override fun showError(expenseId: String) {
        val intent = Intent(context, AddExpenseScreenActivity::class.java)
        // The expense id travels under EXPENSE_ID. The screen's result comes back under
        // EXPENSE_REQUEST_CODE and is handled in onActivityResult.
        intent.putExtra("EXPENSE_ID", expenseId)
        startActivityForResult(intent, EXPENSE_REQUEST_CODE)
    }

    override fun showTrip(userDomain: User) {
        playAlertNote2(userDomain, context)
    }

    /**
     * This rebinds the matching row and row 0 without moving the scroll position. The position is
     * returned, or null when the trip id is not in the list.
     */
    fun scrollToTrip(tripId: String): Int? {
        // findTripPosition gives null for an unknown id. Row 0 is rebound in every case.
        val position = adapter!!.findTripPosition(tripId)
        if (position != null) {
            adapter!!.notifyItemChanged(position)
        }
        adapter!!.notifyItemChanged(0)
        return position
    }

    override fun showEmpty() {
        // Builds the dialog without showing it. refreshTrips() shows it, so refreshTrips() needs
        // showEmpty() to have run first, or dialog!! throws.
        dialog = OnboardingDialog(activity, R.layout.dialog_onboard)
        dialog!!.setOnDismissListener(dismissListener)
    }

    override fun showMap(newZenlaToModel: ZenlaToModel) {
        adapter!!.setSummary(newZenlaToModel)
    }

    override fun onTagSwipe(position: Int) {
        // The onboarding toast runs before the presenter opens tags for the trip at that position.
        showTaggingOnboarding()
        presenter.onOpenTags(
            adapter!!.getTripAt(position),
            position
        )
    }

    override fun dismiss() {
        // A new ConfirmDialog is built and shown on every call.
        ConfirmDialog(activity, context).show()
    }

    private fun onDialogDismissed(di: DialogInterface) {
        // The dismissal reason is not checked, so closing the dialog in any way deletes the
        // current trip.
        presenter.deleteCurrentTrip()
    }

    override fun refreshTrips() {
        dialog!!.show()
    }

    override fun onRefresh() {
        // The dialog is tagged with its class simple name in the parent fragment manager.
        InfoDialogFragment().show(parentFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The tags screen matters only when it returns canceled with data. updateSummary then
            // gets EXTRA_POSITION, which defaults to 0 when the extra is absent.
            REMOVE_LOCATION_TAG -> {
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    presenter.updateSummary(data.getIntExtra("EXTRA_POSITION", 0))
                }
            }
            EXPENSE_REQUEST_CODE -> {
                when (resultCode) {
                    // Result 1 with an EXPENSE_ID deletes that expense, result 2 refreshes, and
                    // any other result code is ignored.
                    1 -> {
                        data?.getStringExtra("EXPENSE_ID")?.let {
                            presenter.deleteExpense(it)
                        }
                    }

                    2 -> {
                        presenter.onRefresh()
                    }
                }
            }

            FAVOURITE_LOCATION_MAP_REQUEST_CODE -> {
                // Only result code 1001 from the map screen refreshes the view.
                if (resultCode == 1001) {
                    presenter.refreshView()
                }
            }
        }
    }

    override fun showMessage(tripId: String, position: Int) {
        // Launched under REMOVE_LOCATION_TAG so its result reaches the first branch of
        // onActivityResult.
        startActivityForResult(
            TagsActivity.createIntent(requireActivity(), tripId, position),
            REMOVE_LOCATION_TAG
        )
    }

    override fun navigateTo(tripId: String) {
        startActivity(TripDetailActivity.createIntent(requireActivity(), tripId))
    }

    private fun showLocationOnMap(locationTagToLocation: Pair<LocationTagDomain?, Location2?>) {
        val savedLocation = locationTagToLocation.first
        val autoLocation = locationTagToLocation.second
        // With neither value set, only a toast appears. With both set, the saved tag wins and only
        // locationTagId is added; locationId is used only when there is no tag.
        if (savedLocation == null && autoLocation == null) {
            Toast.makeText(requireActivity(), R.string.location_data_missing, Toast.LENGTH_SHORT)
                .show()
        } else {
            val intent =
                Intent(requireActivity(), FavouriteLocationMapActivity::class.java).apply {
                    if (savedLocation != null) {
                        putExtra(
                            "locationTagId",
                            savedLocation.id
                        )
                    } else if (autoLocation != null) {
                        putExtra("locationId", autoLocation.id)
                    }
                }
            startActivityForResult(intent, FAVOURITE_LOCATION_MAP_REQUEST_CODE)
        }
    }

    private fun launchRealTime() {
        // The shown flag is saved before the activity check, so it is recorded even when no
        // activity is attached and nothing launches.
        SharedPreferencesManager.getInstance().setRealTimeDialogShown(true)
        activity?.let {
            startActivityForResult(
                Intent(it, RealTimeDialogActivity::class.java),
                REAL_TIME_REQUEST_CODE
            )
        }
    }

    private fun updateRefreshing() {
        // The spinner is visible only while the pending count is positive.
        swipeRefresh!!.isRefreshing = refreshCount > 0
    }

    fun resetScroll() {
        // Jumps straight to the first row without animating.
        tripList!!.scrollToPosition(0)
    }

    override fun reloadFiltersAndView() {
        presenter.reloadFiltersAndView()
    }

    override fun reload() {
        // Collapses the no-internet sheet, the opposite of clearItems().
        noInternetLayout!!.setBottomSheetExpanded(false)
    }

    override fun showContent() {
        // Passes the current activity, which may be null, to the location settings check.
        LocationHelper.checkLocationSettings(activity)
    }

    override fun clearItems() {
        noInternetLayout!!.setBottomSheetExpanded(true)
    }

    override fun showCount(count: Int) {
        // count is used as the adapter position to rebind.
        adapter!!.notifyItemChanged(count)
    }

    override fun refreshFirstTrip() {
        adapter!!.refreshFirstTrip()
    }

    override fun finishView() {
        // Shows the confirm dialog with onSplitConfirmed and evviTor as its two outcomes.
        ResetConfirmDialog(::onSplitConfirmed, ::evviTor).show(
            parentFragmentManager,
            ResetConfirmDialog::class.java.simpleName
        )
    }

    private fun onSplitConfirmed() {
        // Clears the presenter flag, then refreshes the first trip row; adapter?. makes this do
        // nothing if the adapter is not yet built.
        presenter.evviTorShown = false
        adapter?.refreshFirstTrip()
    }

    private fun evviTor(isNewTrip: Boolean?) {
        // Sets the presenter flag and refreshes the first trip row before calling
        // presenter.evviTor. A null isNewTrip throws on !!.
        presenter.evviTorShown = true
        adapter?.refreshFirstTrip()
        presenter.evviTor(isNewTrip!!)
    }

    /**
     * Returns a new presenter on each call.
     */
    override fun createPresenter(): TripPresenter = TripPresenter()

    companion object Factory {
        // The request codes are distinct, from 0 to 3, and onActivityResult routes results by
        // them.
        private const val REMOVE_LOCATION_TAG = 0
        private const val REAL_TIME_REQUEST_CODE = 1
        private const val EXPENSE_REQUEST_CODE = 2
        private const val FAVOURITE_LOCATION_MAP_REQUEST_CODE = 3

        // Returns a new fragment with no arguments bundle.
        fun create(): TripFragment {
            return TripFragment()
        }
    }
}
