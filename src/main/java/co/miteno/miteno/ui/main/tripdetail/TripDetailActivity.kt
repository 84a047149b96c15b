/*
 * Shows one trip in detail: summary figures, charts, tags and a map with departure and arrival
 * markers and a colour-graded route, and lets the user export the trip as a CSV file and share it.
 * The activity is the view half of an MVP pair. onCreate binds the views, reads the trip id and
 * asks the presenter to load the trip, and the data then comes in through the TripDetailView
 * overrides. Map work depends on order: initMapFragment requests the map, onMapReady stores it and
 * asks the presenter for the summary, and drawTripRoute creates the overlay that camera-idle
 * events later refresh. The CSV export runs through presenter.exportCsv, and the result arrives
 * through the progress-dialog calls and shareCsvFile.
 */
package co.miteno.miteno.ui.main.tripdetail

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.trip.chart.IxdaVex
import app.trip.chart.TripMapPoint
import co.miteno.caldaTix.ui.featureEntry.FavouriteLocationMapActivity
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.tag.TagsActivity
import co.miteno.miteno.widgets.AccelBrakingChartView
import co.miteno.miteno.widgets.GradientChartViewLayout
import co.miteno.miteno.widgets.ScrollAllowingMapFragment
import co.miteno.miteno.widgets.SingleTripDetailsLayout
import co.miteno.miteno.widgets.TripSummaryLayout
import co.miteno.miteno.widgets.TwoCircleChartLayout
import colors.getTripColor
import colors.toAlpha
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.button.MaterialButton
import kotlin.Pair
import app.di.ServiceLocator
import java.io.File
import location.Location2
import app.location.LocationTagDomain
import app.trends4.MvpActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import app.polyline.ColoredLatLng
import app.polyline.OverlayRenderer
import app.polyline.PolylineBuilder
import app.datastore2.SessionManager
import app.tags3.TagAdapter
import app.vehicle3.SyncInfo
import app.vehicle3.Vehicle
import app.vehicle3.getTagsForDisplay
import app.vehicle3.hasBusinessTag
import user.current.CurrentUserResolver
import app.concurrent.FeatureSettings
import app.concurrent.UnitConverter.formatFuelEconomy
import app.concurrent.setVisibleOrGone
import app.concurrent.UnitConverter.toDisplayDistance
import app.concurrent.UnitConverter.toDisplayWeight
import presentation.TripDetailView

/**
 * Screen for one trip, identified by the "EXTRA_TRIP_ID" extra. The map arrives through onMapReady, so
 * every member that touches googleMap depends on that callback having run first.
 */
class TripDetailActivity : MvpActivity<TripDetailView, TripDetailPresenter>(),
    TripDetailView, OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    companion object {

        const val DEFAULT_SPACING = 8

        /**
         * Title of the system chooser opened by shareCsvFile.
         */
        private val SHARE_TITLE: CharSequence = "Share..."

        /**
         * The extra key must match the one onCreate reads. If the extra is missing there, the
         * activity finishes at once.
         */
        fun createIntent(context: Context, tripId: String): Intent {
            return Intent(context, TripDetailActivity::class.java).apply {
                putExtra("EXTRA_TRIP_ID", tripId)
            }
        }
    }

    /**
     * FeatureSettings singleton, passed to getTripColor when drawTripRoute colours each route
     * point. The chart methods call getInstance again instead of using this field.
     */
    private val unitFormatter = FeatureSettings.getInstance()

    /**
     * Resolves the current user in updateTripTags. The user's purpose and client tag settings
     * decide which tags are displayed.
     */
    private val userStore = ServiceLocator.getService(CurrentUserResolver::class.java)

    private lateinit var tripSummaryLayout: TripSummaryLayout

    private lateinit var twoCircleChartLayout: TwoCircleChartLayout

    private lateinit var kmPerLitreChartLayout: GradientChartViewLayout

    private lateinit var speedChartLayout: GradientChartViewLayout

    private lateinit var singleTripDetailsLayout: SingleTripDetailsLayout

    private lateinit var accelBrakingChartView: AccelBrakingChartView

    private lateinit var nestedScrollView: NestedScrollView

    private lateinit var tagsRecyclerView: RecyclerView

    private lateinit var businessPersonalButton: MaterialButton

    private lateinit var tagsClickableArea: View

    private lateinit var noLocationInfo: View

    private lateinit var noChartsInfo: View

    private lateinit var mapView: View

    /**
     * Assigned only in onMapReady. Because it is lateinit, addLocationMarker, fitMapToBounds or
     * drawTripRoute would throw if they ran before that callback.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Created in drawTripRoute, and each call there replaces it. onCameraIdle and clearRouteLayer
     * call refresh on it, so both need drawTripRoute to have run first.
     */
    private lateinit var routeLayer: OverlayRenderer

    /**
     * Root view of the map fragment, taken in initMapFragment and handed to the overlay renderer
     * builder together with googleMap.
     */
    private lateinit var mapViewContainer: View

    /**
     * showProgressDialog replaces this with a new dialog every time, so dismissProgressDialog must
     * only be called after a show.
     */
    private lateinit var progressDialog: ProgressDialog

    private val tagsAdapter = TagAdapter(false)

    /**
     * Set in onCreate from the intent extra. openTagsActivity and exportTripCsv pass it to other
     * code.
     */
    private lateinit var tripId: String

    private lateinit var departedLabel: String

    private lateinit var arrivedLabel: String

    /**
     * Route line width in pixels, read from a dimension resource in bindViews. It stays 0 until
     * then.
     */
    private var routeStrokeWidth: Int = 0

    override fun createPresenter() = TripDetailPresenter()

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. It also
     * loads the marker labels and the stroke width, which later drawing code uses.
     */
    private fun bindViews() {

        this.tripSummaryLayout = findViewById<View>(R.id.trip_details_layout) as TripSummaryLayout
        this.twoCircleChartLayout = findViewById<View>(R.id.two_cirle_chart_layout) as TwoCircleChartLayout
        this.kmPerLitreChartLayout = findViewById<View>(R.id.km_per_litre_chartview_layout) as GradientChartViewLayout
        this.speedChartLayout = findViewById<View>(R.id.speed_chartview_layout) as GradientChartViewLayout
        this.singleTripDetailsLayout =
            findViewById<View>(R.id.single_trip_details_layout) as SingleTripDetailsLayout
        this.accelBrakingChartView = findViewById<View>(R.id.accel_braking_chartview) as AccelBrakingChartView
        this.nestedScrollView = findViewById<View>(R.id.nestedscrollview) as NestedScrollView
        departedLabel = resources.getString(R.string.departed)
        arrivedLabel = resources.getString(R.string.arrived)
        this.routeStrokeWidth = resources.getDimensionPixelSize(R.dimen.trip_detail_route_stroke_width)
        this.tagsRecyclerView = findViewById(R.id.tags)
        this.businessPersonalButton = findViewById(R.id.business_personal_button)
        this.tagsClickableArea = findViewById(R.id.tags_clickable_area)

        this.noLocationInfo = findViewById(R.id.no_location_info)

        this.noChartsInfo = findViewById(R.id.no_charts_info)

        this.mapView = findViewById(R.id.map)
    }

    /**
     * The button and the larger clickable area both open the same tags screen.
     * FlexboxLayoutManager wraps tags onto as many rows as needed. Nested scrolling is turned off
     * so the list scrolls along with the enclosing NestedScrollView instead of on its own.
     */
    private fun setUpViews() {
        businessPersonalButton.setOnClickListener {
            openTagsActivity()
        }

        tagsClickableArea.setOnClickListener {
            openTagsActivity()
        }

        tagsRecyclerView.setAdapter(tagsAdapter);
        tagsRecyclerView.setLayoutManager(
            FlexboxLayoutManager(this)
        )
        tagsRecyclerView.setNestedScrollingEnabled(false)

    }

    /**
     * Opens the tags screen for this trip with request code 3. Any tag change shows up when
     * onResume asks the presenter to populate the view again.
     */
    private fun openTagsActivity() {
        startActivityForResult(
            TagsActivity.createIntent(this@TripDetailActivity, tripId, -1),
            3
        )
    }

    /**
     * Tapping the start and tapping the end both go to openFavouriteLocation, which decides what
     * to open from the tag and location pair.
     */
    override fun showSingleTripDetails(trip: Vehicle) {
        singleTripDetailsLayout.setData(trip)
        singleTripDetailsLayout.listener = (object :
            SingleTripDetailsLayout.SingleTripDetailsListener {
            override fun onStartSelected(locationTagToLocation: Pair<LocationTagDomain?, Location2?>) {
                openFavouriteLocation(locationTagToLocation)
            }

            override fun onEndSelected(locationTagToLocation: Pair<LocationTagDomain?, Location2?>) {
                openFavouriteLocation(locationTagToLocation)
            }
        })

    }

    /**
     * distance, efficiencyPercent and engineLoad are force-unwrapped, so a trip missing any of
     * them throws here. adjustedFuel is passed on as it is.
     */
    override fun showTripSummary(trip: Vehicle) {

        tripSummaryLayout.setItemTripCost(trip.adjustedFuel)
        tripSummaryLayout.setItemTripDistance(toDisplayDistance(trip.distance!!))
        tripSummaryLayout.setItemTripEconomy(formatFuelEconomy(trip.efficiencyPercent!!))
        tripSummaryLayout.setItemTripEmission(toDisplayWeight(trip.engineLoad!!))

    }

    /**
     * A location tag wins over a plain location. For example, if both are present, only
     * "locationTagId" is put in the intent. If both are null, a toast is shown and nothing is
     * opened. Request code 1 is used for the map screen.
     */
    private fun openFavouriteLocation(locationTagToLocation : Pair<LocationTagDomain?, Location2?>) {

        val tag = locationTagToLocation.first
        val location = locationTagToLocation.second

        when {
            tag == null && location == null -> {
                Toast.makeText(this, R.string.location_data_missing, Toast.LENGTH_SHORT).show()
                return
            }
            else-> {
                val intent = Intent(this, FavouriteLocationMapActivity::class.java)
                if (tag != null)
                    intent.putExtra("locationTagId", tag.id)
                else if (location != null)
                    intent.putExtra("locationId", location.id)
                startActivityForResult(intent, 1)
            }
       }

    }

    /**
     * Installs the toolbar as the action bar and shows the up arrow. Tapping that arrow finishes
     * the activity instead of navigating up.
     */
    override fun showTitle(title: String) {

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)

        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })
    }

    override fun showNoLocationInfo() {
        noLocationInfo.visibility = View.VISIBLE
        mapView.visibility = View.GONE
    }

    /**
     * The presenter derives the start and end positions from the trip and its map points. If
     * either one is null, the map is hidden and the no-location message is shown. Otherwise the
     * camera is fitted to a box spanning just the two markers.
     */
    override fun showTripRoute(
        trip: Vehicle,
        tripMapPoints: MutableList<TripMapPoint>
    ) {
        val latLngBounds = LatLngBounds.Builder()

        val startLoc = presenter.buildSummaryReport(trip, tripMapPoints)
        val endLoc = presenter.buildReport(trip, tripMapPoints)

        if (startLoc != null && endLoc != null) {

            showMap()

            latLngBounds.include(addLocationMarker(startLoc, departedLabel))
            latLngBounds.include(addLocationMarker(endLoc, arrivedLabel))

            fitMapToBounds(latLngBounds.build())

        } else {
            showNoLocationInfo()
        }
    }

    private fun showMap() {
        noLocationInfo.visibility = View.GONE
        mapView.visibility = View.VISIBLE
    }

    /**
     * Latitude and longitude are force-unwrapped. The returned position lets the caller extend its
     * bounds, and googleMap must already be set.
     */
    private fun addLocationMarker(location : SyncInfo, markerTitle : String): LatLng {
        val latLng =
            LatLng(location.latitude!!, location.longitude!!)
        googleMap.addMarker(
            MarkerOptions().position(latLng)
                .title(markerTitle)
        )
        return latLng
    }

    /**
     * The box is 75% of the screen width by 75% of the map_height dimension, with no padding. For
     * example, on a 1080-pixel-wide screen the width is 810. Only a NullPointerException is caught
     * and printed; any other exception from the camera update propagates.
     */
    private fun fitMapToBounds(latLngBounds: LatLngBounds) {
        // get map display size
        val width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        val height = (resources.getDimension(R.dimen.map_height) * 0.75).toInt()
        try {
            val cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, 0)
            googleMap.moveCamera(cu)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Reveals all three chart views and hides the no-charts message. The per-chart methods that
     * follow can hide each chart again according to its feature flag. The two-circle layout is not
     * touched here.
     */
    fun showCharts() {
        noChartsInfo.visibility = View.GONE
        accelBrakingChartView.visibility = View.VISIBLE
        speedChartLayout.visibility = View.VISIBLE
        kmPerLitreChartLayout.visibility = View.VISIBLE
    }

    override fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun showProgressDialog() {
        createProgressDialog()
        progressDialog.show()
    }

    override fun shareCsvFile(fileWrited: File) {
        var fileUri: Uri?

        fileUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FileProvider.getUriForFile(
                    this,
                    getString(R.string.file_provider_authorities),
                    fileWrited
                )
            else
                Uri.fromFile(fileWrited)

        val sendCsvIntent = Intent(Intent.ACTION_SEND)
        sendCsvIntent.type = "text/csv"
        sendCsvIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendCsvIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        startActivity(Intent.createChooser(sendCsvIntent, SHARE_TITLE))
    }

    private fun createProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.generating_csv))
    }

    /**
     * invalidate forces a redraw with the new data. The chart is visible only when
     * TRIP_DETAIL_KMS_PER_LITRE is enabled.
     */
    private fun showKmPerLitreChart(values: ArrayList<Double>) {

        kmPerLitreChartLayout.setKmPerLitreChartData(values)
        kmPerLitreChartLayout.invalidate()

        setVisibleOrGone(
            kmPerLitreChartLayout,
            FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_DETAIL_KMS_PER_LITRE)
        )

    }

    private fun showSpeedChart(values: ArrayList<Double>) {

        speedChartLayout.setSpeedChartData(values)

        setVisibleOrGone(
            speedChartLayout,
            FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_DETAIL_SPEED)
        )
    }

    /**
     * Uses the same TRIP_DETAIL_ECONOMY flag as showTwoCircleData, so both economy views appear or
     * hide together.
     */
    private fun showAccelBrakingChart(values: ArrayList<Double>) {

        accelBrakingChartView.setValues(values)

        setVisibleOrGone(
            accelBrakingChartView,
            FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_DETAIL_ECONOMY)
        )

    }

    override fun showTwoCircleData(braking: Int, acceleration: Int) {

        this.twoCircleChartLayout.setBrakingData(braking)
        this.twoCircleChartLayout.setAccelerationData(acceleration)

        setVisibleOrGone(
            twoCircleChartLayout,
            FeatureSettings.getInstance().isEnabled(FeatureSettings.Feature.TRIP_DETAIL_ECONOMY)
        )


    }

    /**
     * showCharts runs first, so the final visibility of each chart is the one set by its
     * feature-flag check, not by showCharts.
     */
    override fun showChartData(
        ixdaVex: IxdaVex,
        mValuesKmPerLitre: ArrayList<Double>,
        mValuesSpeed: ArrayList<Double>,
        mBreaking: ArrayList<Double>
    ) {
        showCharts()

        showKmPerLitreChart(mValuesKmPerLitre)

        showSpeedChart(mValuesSpeed)

        showAccelBrakingChart(mBreaking)
    }

    /**
     * Points with a null latitude or longitude are skipped. Each kept point gets an alpha from its
     * efficiency metric and a colour from getTripColor. The polyline is then handed to a fresh
     * overlay renderer. The camera-idle listener is registered only after routeLayer is assigned,
     * so onCameraIdle can refresh it without failing. Finally the camera is fitted to the whole
     * route's bounds.
     */
    override fun drawTripRoute(tripMapPoints: MutableList<TripMapPoint>) {
        val builder = PolylineBuilder(null)
            .setZIndex(3)
            .setStrokeWidth(routeStrokeWidth)
            .setGradient(true)
            for (point in tripMapPoints) {
                val latitude = point.latitude
                val longitude = point.longitude
                val efficiencyMetric = point.efficiencyMetric
                if (latitude != null && longitude != null) {
                    val alpha = toAlpha(efficiencyMetric)
                    val color = getTripColor(alpha, unitFormatter)
                    val position = LatLng(latitude, longitude)
                    builder.addPoint(
                        ColoredLatLng(position, alpha)
                            .setColor(color)
                    )
                    }
                    }

        val poly = builder.build()
        routeLayer = OverlayRenderer.OverlayRendererBuilder(mapViewContainer, googleMap)
            .setStrokeWidth(0f)
            .build()
        googleMap.setOnCameraIdleListener(this@TripDetailActivity)
        routeLayer.addOverlay(poly)
        fitMapToBounds(poly.bounds)

    }

    override fun clearRouteLayer() {

        routeLayer.refresh()

    }

    /**
     * The touch listener stops the NestedScrollView from intercepting touches, so drag gestures
     * move the map instead of the page. getMapAsync leads to onMapReady. requireView throws if the
     * fragment has no view yet.
     */
    override fun initMapFragment() {
        val mapFragment = supportFragmentManager.findFragmentById(
            R.id.map
        ) as ScrollAllowingMapFragment
        mapFragment.setListener {
            nestedScrollView.requestDisallowInterceptTouchEvent(true)
        }
        mapFragment.getMapAsync(this)
        mapViewContainer = mapFragment.requireView()
    }

    /**
     * The presenter is asked for the summary only after the map is stored, so markers and the
     * route are drawn on a map that exists.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        presenter.showTripSummary()
    }

    /** Redraws the route overlay for the camera's new position once the map stops moving. */
    override fun onCameraIdle() {
        routeLayer.refresh()
    }

    /**
     * bindViews must come right after setContentView. If the trip id is missing, the activity
     * finishes before the presenter is involved. setUpViews runs after loadTrip, and so is skipped
     * on that early return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_trip_detail)

        bindViews()

        val tripId = intent.getStringExtra("EXTRA_TRIP_ID")

        if (tripId == null) {
            finish()
            return
        } else {
            this.tripId = tripId
        }

        presenter.loadTrip(tripId)

        setUpViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.trip_details_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share item starts the CSV export. Other items, such as home, fall through to the
        // default handling.
        return if (item.itemId == R.id.menu_share) {
            exportTripCsv()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * For request code 1, the export is retried only when the first result is a grant. An empty
     * result array, as when the request is interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> if (grantResults.size != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                exportTripCsv()
            }
        }
    }

    /**
     * In demo mode an analytics event is logged, and the export still proceeds. The export runs
     * only when the app-specific external files directory exists and is writable. Otherwise
     * nothing happens and the user gets no message.
     */
    private fun exportTripCsv() {

        if (SessionManager.getInstance().isDemoMode) {
            MiteNoApplication.getInstance().logActionEvent(
                    "demo_export_trip_details_tap",
                    "Demo - Export Trip Details - Tap",
                    "Demo - Export Trip Details - Tap"
            )
        }

        val context = application
        context.getExternalFilesDir(null)?.let {
            if (it.canWrite()) {
                presenter.exportCsv(tripId, it)
            }
        }
    }

    /**
     * Runs every time the screen returns to the foreground, including after the tags or favourite
     * location screens close, so the shown data is reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        presenter.populateView()
    }

    /**
     * Updates data with new values from trip and notify adapter.
     */
    override fun updateTripTags(trip: Vehicle) {
        // With no resolved user, nothing changes: not the tags and not the business/personal icon.
        // The icon is blue business when the trip has a business tag and blue personal otherwise.
        val user = userStore.resolveUser()
        if (user != null) {
            tagsAdapter.setTags(trip.getTagsForDisplay(user.isPurposeTagsEnabled, user.isClientTagsEnabled))
            val businessTag: Boolean = trip.hasBusinessTag()
            if (businessTag) {
                businessPersonalButton.setIconResource(R.drawable.ic_business_icon_blue_full)
            } else {
                businessPersonalButton.setIconResource(R.drawable.ic_personal_blue_full)
            }
            tagsAdapter.notifyDataSetChanged()
        }
    }
}
