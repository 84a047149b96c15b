/*
 * Feeds a RecyclerView with a trip list that begins with fixed header rows: position 0 is the trip
 * summary, and position 1 is the Compose dashboard whenever a summary model is set. setValues
 * rebuilds the backing list with a date header row ahead of each new day. Every position below the
 * headers maps to that list by subtracting headersCount(), so getItemViewType, onBindViewHolder,
 * getTripAt and the position finders all rely on the same offset. Item types are turned into view
 * types, which choose the layout, holder and bind data; holder resources are released in
 * onViewRecycled, and bind failures are logged with a snapshot of the list and rethrown.
 */
package co.miteno.miteno.ui.main.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import zenlato.ZenlaToModel
import co.miteno.miteno.R
import databinding.AbstractTripDetailsBinding
import databinding.TripDetailBinding
import app.datastore2.VehicleConnectionManager
import device.Feature
import fuel.Fuel as Expense
import kotlinx.coroutines.runBlocking
import app.concurrent.ErrorLogger
import preferences.SharedPreferencesManager
import app.vehicle3.Vehicle as Trip
import trip.ActiveTripViewHolder
import trip.DateHeaderViewHolder
import trip.RefillViewHolder
import trip.TripActionListener
import trip.TripItem
import trip.TripPresenter
import trip.TripSummaryViewHolder
import trip.TripUiModel
import app.net2.DateUtils
import app.responses.TripStats
import app.zenlato.ZenlaToViewHolder
import java.util.Date

class TripRecyclerViewAdapter(
        private val listener: TripActionListener,
        private val tripPresenter: TripPresenter,
        private val lifecycle: Lifecycle
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing rows after the headers, including inserted date headers; adapter position equals
     * index plus headersCount().
     */
    private var values: ArrayList<TripItem<*>> = arrayListOf()
    /**
     * Bound into the summary row at position 0; setting it calls no notify method, so the row
     * shows new stats on its next bind.
     */
    private var tripStats: TripStats = TripStats()
    /**
     * When non-null, adds the dashboard row at position 1 and shifts every list row down by one.
     */
    private var summary: ZenlaToModel? = null
    /**
     * Both swipe flags are read from preferences once, when the adapter is built; after that only
     * clearSwipeLeft and clearSwipeRight change them.
     */
    private var swipeRightEnabled = SharedPreferencesManager.getInstance().isSwipeRightEnabled
    private var swipeLeftEnabled = SharedPreferencesManager.getInstance().isSwipeLeftEnabled
    private val sharedManager = VehicleConnectionManager.getInstance()
    fun setSummary(summary: ZenlaToModel?) {
        val oldSummary = this.summary
        this.summary = summary
        // Compares only the three fields the dashboard shows, so a new model object carrying the
        // same values causes no redraw.
        if (oldSummary?.displayValue != summary?.displayValue ||
                oldSummary?.showSumLoadingIndicator != summary?.showSumLoadingIndicator ||
                oldSummary?.listOfVehicles != summary?.listOfVehicles
        ) {
            notifyDataSetChanged()
        }
    }

    fun setTripStats(stats: TripStats) {
        this.tripStats = stats
    }


    /**
     * Replaces the whole list; this method itself calls no notify method.
     */
    fun setValues(values: ArrayList<TripItem<*>>) {
        addDateHeaders(values)
    }

    // Inserts a date header before each new day; pending trips (type 4) get none
    private fun addDateHeaders(
            list: ArrayList<TripItem<*>>
    ) {
        // Starts from a fresh list each call, so earlier rows and headers are dropped. Example:
        // trips on Mon 9:00, Mon 8:00 and Sun give header(Mon), trip, trip, header(Sun), trip.
        values = arrayListOf()
        var date: Date? = null
        for (i in 0 until list.size) {
            // Type 4 rows are copied unchanged and leave date as it was, so the next day
            // comparison is still made against the last dated row.
            if (list[i].type != 4) {
                // The first element, when it is not type 4, always opens with a header.
                if (i == 0) {
                    date = list[i].timestamp
                    values.add(createDateHeader(date))
                    values.add(list[i])
                } else if (!DateUtils.isSameDay(date, list[i].timestamp)) {
                    date = list[i].timestamp
                    values.add(createDateHeader(date))
                    values.add(list[i])
                } else {
                    values.add(list[i])
                }
            } else {
                values.add(list[i])
            }
        }
    }

    private fun createDateHeader(date: Date?): TripItem<*> {
        // The value falls back to the current time when date is null, so the header bind's cast to
        // Date gets a Date, while the timestamp stays null.
        return TripItem(3, date, date ?: Date())
    }

    /**
     * Each view type returned by getItemViewType maps to one layout and holder; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemBinding =
                        DataBindingUtil.inflate<TripDetailBinding>(
                                LayoutInflater.from(parent.getContext()),
                                R.layout.item_trip, parent, false
                        )
                // Types 0 and 6 inflate the same item_trip layout and differ only in the holder
                // class.
                TripViewHolder(itemBinding, listener)
            }
            1 -> {
                val view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_trip_summary, parent, false)
                TripSummaryViewHolder(view, listener)
            }
            2 -> {
                val view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_refill, parent, false)
                RefillViewHolder(view, listener)
            }
            3 -> {
                val view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_date_header, parent, false)
                DateHeaderViewHolder(view)
            }
            4 -> {
                val itemBinding = DataBindingUtil.inflate<AbstractTripDetailsBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_active_trip_card, parent, false
                )
                // The pending-trip card gets the coroutine scope of the lifecycle passed to this
                // adapter, so its coroutines follow that lifecycle.
                ActiveTripViewHolder(itemBinding, listener, lifecycle.coroutineScope)
            }
            5 -> {
                // The dashboard row is a bare ComposeView; its composition is disposed in
                // onViewRecycled.
                val view = ComposeView(parent.context)
                ZenlaToViewHolder(
                        onItemClicked = { listener.onClose() },
                        onExpandCollapseClicked = { isExpanded -> listener.onExpandedChanged(isExpanded) },
                        composeView = view
                )
            }
            6 -> {
                val itemBinding =
                        DataBindingUtil.inflate<TripDetailBinding>(
                                LayoutInflater.from(parent.context), R.layout.item_trip, parent, false
                        )
                AnimatedTripViewHolder(itemBinding, listener)
            }
            else -> throw IllegalArgumentException("View type $viewType is not defined")
        }
    }

    /**
     * Releases per-holder resources before the holder is reused: the Compose composition, the
     * pending card's animation and the animated trip holder's lifecycle link.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ZenlaToViewHolder -> {
                holder.composeView.disposeComposition()
            }
            is ActiveTripViewHolder -> {
                holder.pauseAnimation()
            }
            is AnimatedTripViewHolder -> {
                holder.detachLifecycle()
            }
        }
        super.onViewRecycled(holder)
    }

    // View types: 0 trip, 1 trip summary, 2 refill, 3 date header, 4 pending trip,
    // 5 business dashboard, 6 animated trip (item type 1)
    override fun getItemViewType(position: Int): Int {
        // Header positions give a negative index, for which getOrNull returns null; the position
        // checks below handle those rows first. Example: with a summary set, position 3 reads
        // values[1].
        val type = values.getOrNull(position - headersCount())?.type
        return when {
            position == 0 -> {
                1
            }
            // Without a summary, position 1 falls through and is read from values[0].
            summary != null && position == 1 -> {
                5
            }
            type == 4 -> {
                4
            }
            type == 2 -> {
                2
            }
            type == 0 -> {
                0
            }
            type == 1 -> {
                6
            }
            type == 3 -> {
                3
            }
            else -> {
                // An unknown item type throws, and so does a position past the list end, since
                // type is null there.
                throw IllegalArgumentException("View type $type is not defined")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (viewHolder.itemViewType) {
                0 -> {
                    // The cast follows the view type; a value of another class throws
                    // ClassCastException, which the catch below logs.
                    val trip = values[position - headersCount()].value as TripUiModel
                    (viewHolder as TripViewHolder).bind(trip)
                }
                1 -> {
                    (viewHolder as TripSummaryViewHolder).bind(tripStats)
                }
                2 -> {
                    val refill = values[position - headersCount()].value as Expense.FuelEntry
                    (viewHolder as RefillViewHolder).bind(refill)
                }
                3 -> {
                    val date = values[position - headersCount()].value as Date
                    (viewHolder as DateHeaderViewHolder).bind(date)
                }
                4 -> {
                    // The force-new-trip option is passed as on only when the presenter reports an
                    // unsaved trip and the adapter supports FORCE_NEW_TRIP.
                    val isUnsavedTrip = tripPresenter.isUnsavedTrip
                    // runBlocking holds the binding thread until the feature check returns; a null
                    // service connector counts as unsupported.
                    val adapterSupportForEvviTor = runBlocking {
                        sharedManager.serviceConnector?.isFeatureSupported(Feature.FORCE_NEW_TRIP) == true
                    }
                    (viewHolder as ActiveTripViewHolder).bind(
                            tripPresenter.evviTorShown,
                            isUnsavedTrip && adapterSupportForEvviTor
                    )
                }
                // The non-null assertion holds because view type 5 is only returned while summary
                // is set.
                5 -> {
                    (viewHolder as ZenlaToViewHolder).bind(summary!!)
                }
                6 -> {
                    val trip = values[position - headersCount()].value as TripUiModel
                    (viewHolder as AnimatedTripViewHolder).bind(
                            trip,
                            when {
                                // A left swipe wins when both flags are enabled.
                                swipeLeftEnabled -> AnimatedTripViewHolder.AnimationType.SWIPE_LEFT
                                swipeRightEnabled -> AnimatedTripViewHolder.AnimationType.SWIPE_RIGHT
                                else -> AnimatedTripViewHolder.AnimationType.NONE
                            }
                    )
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Builds a JSON snapshot of each row's type, timestamp and value class, plus size,
            // position and header count, then rethrows so the failure still surfaces.
            val json = """{"list":[${values.joinToString {
                """{"type":"${it.type}","timestamp":"${it.timestamp}","value":"${it.value?.javaClass}"}"""
            }}],"size":${values.size},"position":$position,"headersCount":${headersCount()}}"""
            ErrorLogger.logError(json, e)
            throw e
        }
    }

    override fun getItemCount(): Int = (values.size + headersCount())

    fun getTripAt(position: Int): Trip? {
        return try {
            // The pending row (type 4) holds the Trip itself, while trip rows wrap it in a
            // TripUiModel.
            if (getFirstTripPosition() == position) values[position - headersCount()].value as Trip
            else values[position - headersCount()].value.let {
                it as TripUiModel
            }.trip
        } catch (e: IndexOutOfBoundsException) {
            // Header positions give a negative index, and rows such as dates or refills fail the
            // cast; both cases return null.
            null
        } catch (e: ClassCastException) {
            null
        }
    }

    fun findTripPosition(tripId: String): Int? {
        var result: Int? = null
        // Only type 0 and 1 rows are searched, matching tripId against the trip's id. The
        // result is an adapter position including headers, or null when nothing matches.
        var tripPosition = values.find { item ->
            (item.type == 0
                    || item.type == 1)
                    && (item.value as TripUiModel).trip.tripId == tripId
        }?.let {
            // Example: with a summary set, a match at values index 4 returns 6.
            values.indexOf(it)
        } ?: -1
        if (tripPosition >= 0) {
            tripPosition += headersCount()
            result = tripPosition
        }
        return result
    }

    private fun getFirstTripPosition(): Int {
        // Uses the first pending-trip row only and returns -1 when there is none.
        var firstTripPosition = values.find { item ->
            item.type == 4
        }?.let {
            values.indexOf(it)
        } ?: -1
        if (firstTripPosition != -1) firstTripPosition += headersCount()
        return firstTripPosition
    }

    fun clearSwipeLeft() {
        swipeLeftEnabled = false
    }

    fun clearSwipeRight() {
        swipeRightEnabled = false
    }

    /**
     * The summary row is always counted; the dashboard row only while summary is set.
     */
    private fun headersCount() = if (summary != null) 2 else 1

    fun refreshFirstTrip() {
        // Redraws just the pending-trip row, so its unsaved-trip and feature state are bound
        // again.
        this.notifyItemChanged(getFirstTripPosition())
    }

    companion object
}
