/*
 * Fills one trip card in a RecyclerView list from a TripUiModel and forwards the card's taps to a
 * TripActionListener. bind is the entry point: it stores the trip in the trip field, then sets the
 * location chips, times, summary and subtitle texts, secondary rows, owner icon, chart and
 * dimming. It then launches a main-thread coroutine that loads display tags into the holder's
 * TagAdapter. Click handlers log an analytics event and pass the trip id with adapterPosition,
 * read at tap time rather than at bind time. isBusiness and isTripCompleted read the last stored
 * trip and give false before the first bind.
 */
package co.miteno.miteno.ui.main.trip

import android.annotation.SuppressLint
import android.view.View
import analytics.Analytics
import androidx.recyclerview.widget.RecyclerView
import co.miteno.miteno.R
import app.location2.UnitPreferences as UnitsSettingsManager
import app.datastore2.RealmRepository
import databinding.TripDetailBinding
import app.di.AppModule
import io.reactivex.disposables.Disposable
import app.concurrent.FeatureSettings
import app.net2.ChartUtils
import app.net2.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance
import app.tags3.TagAdapter
import trip.TripActionListener
import trip.TripUiModel
import app.vehicle3.Vehicle
import app.vehicle3.formatOtherValueWithUnit
import app.vehicle3.formatValueWithUnit
import app.vehicle3.getDurationUnitLabels
import app.vehicle3.getTagsForDisplay
import app.vehicle3.getTripChartData
import app.vehicle3.getVehicleName
import app.vehicle3.hasBusinessTag
import app.vehicle3.toSnapshot

open class TripViewHolder(
    private val binding: TripDetailBinding,
    private val mListener: TripActionListener
) : RecyclerView.ViewHolder(binding.root) {

    private var tripDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    /**
     * Last bound trip; the location click handlers and the isBusiness and isTripCompleted getters
     * read it, so they reflect whatever bind stored most recently.
     */
    private var trip: Vehicle? = null

    private val unitsSettingsManager: UnitsSettingsManager by AppModule.getDependencies().instance()
    /**
     * One adapter per holder, attached to the tag list in init and refilled by updateTagsBar on
     * each bind.
     */
    private val adapter = TagAdapter()
    /**
     * Resolved once at construction from the root view's context and shown when getVehicleName
     * returns null.
     */
    private val unknownVehicleLabel: String = getResourceString(R.string.vehicle_unknown)

    init {
        binding.recyclerView.adapter = adapter
    }

    private fun onDetailsClick(vehicle: Vehicle, v: View) {
        Analytics.logEvent("trip_card_details_b")
        mListener.onEditRefill(vehicle.tripId, adapterPosition)
    }

    private fun onTagsFooterClick(vehicle: Vehicle, v: View) {
        Analytics.logEvent("trip_card_tags_list_footer_b")
        // Ready-for-upload trips send the footer button to onDeleteRefill; all others open the
        // editor, as a card tap does.
        if (vehicle.isReadyForUpload) {
            mListener.onDeleteRefill(vehicle.tripId, adapterPosition)
        } else {
            mListener.onEditRefill(vehicle.tripId, adapterPosition)
        }
    }

    private fun bindEconomyValues(vehicle: Vehicle) {
        val values = ArrayList<Double>()
        for (f in vehicle.getTripChartData()) {
            values.add(f.toDouble())
        }
        // Values are built on every call, but the chart is only updated when the
        // TRIP_HOME_CELL_ECONOMY feature is enabled.
        if (FeatureSettings.create().isEnabled(FeatureSettings.Feature.TRIP_HOME_CELL_ECONOMY)) {
            binding.chartView.setValues(ChartUtils.downsample(values))
        }
    }

    private fun bindSummary(vehicle: Vehicle) {
        // The pair's first element goes to the subtitle and the second to the title, so this order
        // decides which string lands where.
        val pair = vehicle.formatValueWithUnit(unitsSettingsManager)
        binding.subtitleText.text = pair.first
        binding.titleText.text = pair.second
    }

    private fun bindSecondaryRows(vehicle: Vehicle) {
        val labels = vehicle.getDurationUnitLabels(binding.root.context)
        // Index 0 of both lists is read unconditionally, so each list needs at least one entry;
        // the second row shows only when the first list has more than one, with valueText taking
        // first[1] and labelText taking second[1].
        binding.timeText.text = labels.first[0]
        binding.distanceText.text = labels.second[0]
        if (labels.first.size > 1) {
            binding.labelText.visibility = View.VISIBLE
            binding.valueText.visibility = View.VISIBLE
            binding.valueText.text = labels.first[1]
            binding.labelText.text = labels.second[1]
        } else {
            binding.labelText.visibility = View.GONE
            binding.valueText.visibility = View.GONE
        }
    }

    private fun bindSubtitles(vehicle: Vehicle) {
        val pair = vehicle.formatOtherValueWithUnit(unitsSettingsManager)
        binding.footerText.text = pair.first
        binding.captionText.text = pair.second
    }

    private fun bindOwnerIcon(business: Boolean) {
        if (business) {
            binding.secondIcon.setImageResource(R.drawable.ic_business_icon_blue_full)
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.secondIcon.setImageResource(R.drawable.ic_personal_blue_full)
            binding.divider.visibility = View.GONE
        }
    }

    private fun bindEndLocation(tripUiModel: TripUiModel) {
        // Falls back from the end tag's name to the trip's startLocation title, then its label,
        // and may end up null.
        val text = tripUiModel.endLocationTag?.name ?: tripUiModel.trip.startLocation?.title
            ?: tripUiModel.trip.startLocation?.label
        binding.locationTagView.setMode(text)

        // Replaced on every bind so the lambda captures the current model rather than one from an
        // earlier row.
        binding.locationTagView.setOnClickListener {
            onEndLocationClick(tripUiModel, it)
        }
    }

    private fun onEndLocationClick(tripUiModel: TripUiModel, v: View) {
        Analytics.logEvent("trip_card_end_location_b")
        // Pairs the end tag with a snapshot of the stored trip's startLocation; the snapshot is
        // null when the trip or that location is null.
        mListener.onFilterChanged(tripUiModel.endLocationTag to trip?.startLocation?.toSnapshot())
    }

    private fun bindStartLocation(tripUiModel: TripUiModel) {
        val text = tripUiModel.startLocationTag?.name ?: tripUiModel.trip.endLocation?.title
            ?: tripUiModel.trip.endLocation?.label
        binding.secondLocationTagView.setMode(text)
        binding.secondLocationTagView.setOnClickListener {
            onStartLocationClick(tripUiModel, it)
        }
    }

    private fun onStartLocationClick(tripUiModel: TripUiModel, v: View) {
        Analytics.logEvent("trip_card_start_location_b")
        mListener.onFilterChanged(tripUiModel.startLocationTag to trip?.endLocation?.toSnapshot())
    }

    /**
     * Binds the given trip's values to this card.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bind(tripUiModel: TripUiModel) {
        val trip = tripUiModel.trip
        this.trip = trip

        tripDisposable?.dispose()
        pendingDisposable?.dispose()

        bindStartLocation(tripUiModel)
        bindEndLocation(tripUiModel)

        binding.firstStatText.text = DateUtils.formatTime(trip.endTime)
        binding.locationText.text = DateUtils.formatTime(trip.startTime)

        bindSummary(trip)
        bindSubtitles(trip)
        bindSecondaryRows(trip)

        val isTripCompleted = trip.isReadyForUpload

        // INVISIBLE keeps the icon's layout space for incomplete trips; completed ones get the
        // business or personal icon.
        if (!isTripCompleted) {
            binding.secondIcon.visibility = View.INVISIBLE
        } else {
            binding.secondIcon.visibility = View.VISIBLE
            // isBusiness reads the trip field, so the assignment at the top of bind must run
            // before this.
            bindOwnerIcon(isBusiness)
        }

        if (isTripCompleted) {
            bindEconomyValues(trip)
        } else {
            // Incomplete trips get an empty downsampled series, clearing values left on this
            // reused view by an earlier binding.
            binding.chartView.setValues(ChartUtils.downsample(ArrayList<Double>()))
        }

        // Reset first because the holder may earlier have shown a dimmed trip; e.g. completed
        // gives alpha 1 and no bar, incomplete and flagged gives 0.3 with the bar, incomplete and
        // unflagged gives 0.3 without it.
        binding.progressBar.visibility = View.GONE
        itemView.alpha = 1F

        // Trips that are not ready for upload are shown dimmed.
        if (!isTripCompleted) {
            itemView.alpha = 0.3F
            if (trip.isFlagged) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        val vehicleName =
            trip.getVehicleName(RealmRepository.getInstance()) ?: unknownVehicleLabel
        setVehicleName(vehicleName)
        updateTagsBar(
            trip,
            tripUiModel.purposeTagsEnabled,
            tripUiModel.clientTagsEnabled
        )

        // Each tap goes through onDetailsClick, which opens the editor for the trip captured by
        // this bind.
        itemView.setOnClickListener {
            onDetailsClick(trip, it)
        }

        binding.closeButton.setOnClickListener {
            onTagsFooterClick(trip, it)
        }
    }

    private fun getResourceString(resId: Int): String = binding.root.context.getString(resId)

    private fun setVehicleName(name: String) {
        binding.secondStatText.text = name
    }

    private fun updateTagsBar(
        trip: Vehicle,
        purposeTagsEnabled: Boolean,
        clientTagsEnabled: Boolean
    ): Job {
        // Runs on the main dispatcher because it sets view widths and updates the adapter.
        return CoroutineScope(Dispatchers.Main).launch {
            val tags = trip.getTagsForDisplay(purposeTagsEnabled, clientTagsEnabled)
            // With tags present the vehicle name is capped at
            // vehicle_name_max_width_when_with_tags; with none the cap is lifted to Int.MAX_VALUE.
            if (tags.isNotEmpty()) {
                binding.secondStatText.setMaxWidth(
                    binding.root.context.resources.getDimension(R.dimen.vehicle_name_max_width_when_with_tags)
                        .toInt()
                )
            } else {
                binding.secondStatText.setMaxWidth(Int.MAX_VALUE)
            }
            adapter.setTags(tags)
            // A full refresh follows setTags, so every tag row is redrawn.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reads the stored trip rather than a parameter; false before the first bind or when
     * hasBusinessTag is false.
     */
    val isBusiness: Boolean
        get() = trip?.hasBusinessTag() ?: false

    /**
     * Same test as the local value in bind, readable from outside once a trip is bound; false
     * before that.
     */
    val isTripCompleted: Boolean
        get() = trip?.isReadyForUpload ?: false
}
