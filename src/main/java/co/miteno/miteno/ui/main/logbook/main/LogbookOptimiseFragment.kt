/*
 * Shows a logbook screen that lays trips out as horizontal bars and lets the user pick a date
 * range, reset, create a report or view trips. The layout is inflated with data binding, then
 * initRxJavaComponents wires the RecyclerView to BarAdapter, gets LogbookMainViewModel and
 * attaches observer and click-handler objects, each given this fragment. initViews draws the bars
 * once from the view model's current values and redraws on the adapter's refresh stream. The
 * lateinit fields read by handleBestLogbookPeriod (viewModel, progressBar) must be set by
 * initRxJavaComponents before it runs, or they throw. A back-press callback is set on the hosting
 * BaseActivity at start and cleared at stop.
 */
package co.miteno.miteno.ui.main.logbook.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseActivity
import co.miteno.miteno.common.base.BaseFragment
import co.miteno.miteno.databinding.FragmentLogbookOptimiseBinding
import co.miteno.miteno.extensions.clicks
import app.datastore2.RealmRepository as DataStore
import co.miteno.miteno.ui.main.logbook.OverallLogbookData
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.subscribeBy

class LogbookOptimiseFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, not this fragment, so any fragment asking the same activity
     * gets this same instance and its data outlives this fragment's view.
     */
    private lateinit var viewModel: LogbookMainViewModel

    private lateinit var binding: FragmentLogbookOptimiseBinding

    /**
     * Child fragment looked up in the layout; it is only handed to viewModel.updateProgressBar,
     * which draws into it.
     */
    private lateinit var progressBar: LogbookProgressBarFragment

    private val dataStore by kodein.instance<DataStore>()

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Kept for the fragment object's whole life, so initRxJavaComponents attaches this same
     * adapter to each new RecyclerView.
     */
    private val barAdapter = BarAdapter()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_logbook_optimise,
                container,
                false)

        return binding.root
    }

    override fun initRxJavaComponents(activity: FragmentActivity) {

        // Progress bar

        progressBar = childFragmentManager.findFragmentById(R.id.fDateRangeProgress) as LogbookProgressBarFragment

        // Recycler

        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // Horizontal, so the bars sit side by side and scrollToPosition in handleBestLogbookPeriod
        // moves along the row.
        rvTripList.layoutManager = layoutManager
        rvTripList.adapter = barAdapter

        // View model

        viewModel = ViewModelProviders.of(activity).get(LogbookMainViewModel::class.java)

        // Passing this as owner means updates arrive only while the fragment is started and the
        // observer is removed when it is destroyed.
        viewModel.overallData.observe(this, OverallDataObserver(this))

        viewModel.progressLiveData.observe(this, ProgressObserver(this))

        // Date section

        clicks(tvViewTripsUserPick)
                .subscribe(UserPickClick(this), UserPickClickError)

        // Every click stream has its own error handler object, so a failure in one does not reach
        // the others.
        clicks(clPickDate)
                .subscribe(PickDateClick(this), PickDateClickError)

        // Reset button

        clicks(bReset)
                .subscribe(ResetClick(this), ResetClickError)

        // Create report button

        clicks(bCreateReport)
                .subscribe(CreateReportClick(this, activity), CreateReportClickError)

        // View trips

        clicks(tvViewTrips)
                .subscribeBy(onError = ViewTripsError, onNext = ViewTripsClick(this))

        viewModel.periodLiveData.observe(this, PeriodObserver(this))

        viewModel.settings.observe(this, SettingsObserver(this))

        viewModel.vehicleLiveData.observe(this, VehicleObserver(this))

        viewModel.tripsLiveData.observe(this, TripsObserver(this))

        viewModel.tripsState.observe(this, BestPeriodObserver(this))

        viewModel.modeLiveData.observe(this, ModeObserver(this))
    }

    override fun initViews(activity: FragmentActivity) {
        super.initViews(activity)

        // Safe to call before the view model has data: a null tripsState gives an empty bar list.
        handleBestLogbookPeriod()
        barAdapter.observeRefresh(this)
                .subscribe(OnRefresh(this), OnRefreshError)
    }

    /**
     * Paired with ON_STOP below so back presses go to this fragment only between start and stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun addBackPressedCallback() {
        (activity as BaseActivity).setBackPressedCallback(OnBackPressed(this))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun removeBackPressedCallback() {
        (activity as BaseActivity).setBackPressedCallback(null)
    }

    private fun handleProgressBar() {

        // Either value can still be null; updateProgressBar receives them unchecked.
        val settings = viewModel.settings.value
        val overallData = viewModel.overallData.value

        viewModel.updateProgressBar(settings, overallData, progressBar)
    }

    private fun handleBestLogbookPeriod() {
        val state = viewModel.tripsState.value
        val data = viewModel.overallData.value

        // Progress bar

        handleProgressBar()

        // Trips

        var maxValue = 1.0
        // maxValue starts at 1.0, so dividing never hits zero and short trips are not stretched:
        // distances 0.5, 4.0 and 2.0 give heights 0.125, 1.0 and 0.5, while a lone 0.5 stays 0.5.
        val trips = state?.trips?.let {

            it.map {
                val i = it.distance
                if (maxValue < i) maxValue = i
                Pair(i, it)
            }
        }

        // Resolved from kodein at this point on every call.
        val overallLogbookData by kodein.instance<OverallLogbookData>()

        // Loads trips for the period and selected vehicle (id may be null); the result may arrive
        // after the bars below are set, so it redraws the adapter again.
        if (data != null) {
            overallLogbookData
                    .loadTrips(data.startDate, data.endDate, viewModel.vehicle.value?.id)
                    .subscribe({ userTrips ->
                        overallLogbookData.userTrips = userTrips
                        barAdapter.notifyDataSetChanged()
                    }, UserTripsError)
        }

        // With no state the list is emptied, clearing any earlier bars.
        barAdapter.setItems(trips?.map {
            BarAdapter.BarItem(it.first / maxValue, it.second)
        } ?: emptyList())
        barAdapter.setUserTrips(data?.trips ?: emptyArray())

        // Done after setItems so scrollPosition refers to the new list.
        rvTripList.layoutManager?.scrollToPosition(barAdapter.scrollPosition)
        barAdapter.notifyDataSetChanged()
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden groups' space, so swapping header and footer
     * groups does not shift the layout.
     */
    private fun goToCustomMode() {
        binding.gHeaderMiteNoPick.visibility = View.INVISIBLE
        binding.gFooterMiteNoPick.visibility = View.INVISIBLE
        binding.gHeaderUserPick.visibility = View.VISIBLE
        binding.gFooterUserPick.visibility = View.VISIBLE

        binding.gHeaderMiteNoPick.requestLayout()
        binding.gFooterMiteNoPick.requestLayout()
        binding.gHeaderUserPick.requestLayout()
        binding.gFooterUserPick.requestLayout()

        barAdapter.setCustomMode(true)
    }

    /**
     * Exact reverse of goToCustomMode; the adapter is told as well so bars match the header shown.
     */
    private fun goToNormalMode() {
        binding.gHeaderMiteNoPick.visibility = View.VISIBLE
        binding.gFooterMiteNoPick.visibility = View.VISIBLE
        binding.gHeaderUserPick.visibility = View.INVISIBLE
        binding.gFooterUserPick.visibility = View.INVISIBLE

        binding.gHeaderMiteNoPick.requestLayout()
        binding.gFooterMiteNoPick.requestLayout()
        binding.gHeaderUserPick.requestLayout()
        binding.gFooterUserPick.requestLayout()

        barAdapter.setCustomMode(false)
    }
}

// Views of fragment_logbook_optimise, which the retired kotlinx.android.synthetic plugin used to supply.
private val LogbookOptimiseFragment.rvTripList: RecyclerView get() = requireView().findViewById(R.id.rvTripList)
/**
 * Each access runs findViewById again; requireView throws outside the time the fragment has a
 * view.
 */
private val LogbookOptimiseFragment.tvViewTripsUserPick: View get() = requireView().findViewById(R.id.tvViewTripsUserPick)
private val LogbookOptimiseFragment.clPickDate: View get() = requireView().findViewById(R.id.clPickDate)
private val LogbookOptimiseFragment.bReset: View get() = requireView().findViewById(R.id.bReset)
private val LogbookOptimiseFragment.bCreateReport: View get() = requireView().findViewById(R.id.bCreateReport)
private val LogbookOptimiseFragment.tvViewTrips: View get() = requireView().findViewById(R.id.tvViewTrips)
