/*
 * Runs a map screen for placing a location tag: a fixed target view marks the chosen centre, and a
 * circle of the view model's radius is drawn around it. One of three intent extras decides whether
 * the view model loads a location, loads a tag, or nothing, and LiveData observers drive the
 * screen from there. When the camera stops moving, refreshMap takes the point under the target,
 * redraws the focus circle, puts the drag handle on the circle's east edge and reverse-geocodes
 * the address into the search view. googleMap stays null until onMapReady, and every map call is
 * null-safe until then.
 */
package co.miteno.miteno.ui.main.location_tag

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.SearchView
import android.view.View
import android.widget.AutoCompleteTextView
import co.miteno.miteno.R
import co.miteno.miteno.common.base.BaseActivity
import co.miteno.miteno.data.model.LocationItem
import co.miteno.miteno.data.model.LocationTag
import co.miteno.miteno.repository.LocationTagRepository
import co.miteno.miteno.services.UserSession
import co.miteno.miteno.services.units.GeocodeService
import app.location2.UnitPreferences as UnitsSettingsManager
import co.miteno.miteno.utils.ViewClicks
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.jakewharton.rxbinding2.view.touches
import io.reactivex.Observable
import io.realm.Realm
import java.util.concurrent.TimeUnit

class LocationTagActivity : BaseActivity(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {
    companion object {
        /**
         * Intent extra keys; each start overload sets exactly one of them, and initViews reads all
         * three.
         */
        private const val LOCATION_NEW = "locationNew"
        private const val LOCATION_ID = "locationId"
        private const val LOCATION_TAG_ID = "locationTagId"

        /**
         * Starts nothing unless the location has both coordinates; a null context builds the
         * intent but never starts it.
         */
        fun start(context: Context?, location: LocationItem?) {
            if (location?.latitude != null && location.longitude != null) {
                val intent = Intent(context, LocationTagActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString(LOCATION_ID, location.locationId)
                    })
                }
                context?.startActivity(intent)
            }
        }

        fun start(context: Context?, tag: LocationTag?) {
            if (tag != null) {
                val intent = Intent(context, LocationTagActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString(LOCATION_TAG_ID, tag.id)
                    })
                }
                context?.startActivity(intent)
            }
        }

        /**
         * No id is passed, so initViews loads nothing and requests the map at once.
         */
        fun start(context: Context?, isNew: Boolean) {
            val intent = Intent(context, LocationTagActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean(LOCATION_NEW, isNew)
                })
            }
            context?.startActivity(intent)
        }
    }

    private val unitsSettingsManager: UnitsSettingsManager by kodeinUI.instance()
    private val userSession: UserSession by kodeinUI.instance()
    private val locationTagRepository: LocationTagRepository by kodeinUI.instance()
    private val realm: Realm by kodeinUI.instance("UI")

    private lateinit var viewModel: LocationTagViewModel
    private var googleMap: GoogleMap? = null
    private var strokeColor = 0
    private var fillColor = 0
    private var strokeTransparentColor = 0
    private var focusCircle: Circle? = null
    private val startDistanceRadius = 500.0
    private val startZoom = 13.927465f
    /**
     * Screen position of the focus circle's east edge, set by refreshDragPoint(lng); null while
     * there is no map projection.
     */
    private var radiusOnScreen: Point? = null
    private val adapter = LocationSearchAdapter()
    @Volatile
    private var isRefreshingMap = false

    /**
     * Read once when the activity object is constructed, so a unit change made while the screen is
     * open is not picked up.
     */
    private val distanceUnit = unitsSettingsManager.smallDistanceUnitAsString.toLowerCase()

    @SuppressLint("CheckResult")
    private fun initViews() {
        // Colours are resolved before any circle can be drawn; until then the fields hold 0 and
        // circles would be fully transparent.
        strokeColor = ContextCompat.getColor(this, R.color.cerulean)
        fillColor = ContextCompat.getColor(this, R.color.cerulean_transparent)
        strokeTransparentColor = ContextCompat.getColor(this, R.color.cerulean_strong_transparent)

        viewModel = ViewModelProviders.of(this).get(LocationTagViewModel::class.java)
        val locationId = intent.getStringExtra(LOCATION_ID)
        val locationTagId = intent.getStringExtra(LOCATION_TAG_ID)
        val locationNew = intent.getBooleanExtra(LOCATION_NEW, false)
        // If both ids are present, the location id wins and the tag id is ignored.
        if (locationId != null) {
            viewModel.loadLocation(locationId)

        } else if (locationTagId != null) {
            viewModel.loadLocationTag(locationTagId)
        }

        viewModel.location.observe(this, ModelObserver(this, locationNew))
        // The map is requested here only when neither id was passed.
        if (locationId == null && locationTagId == null) {
            (supportFragmentManager.findFragmentById(R.id.fMap) as SupportMapFragment).getMapAsync(this)
        }

        viewModel.distanceRadius.observe(this, DistanceRadiusObserver(this))
        viewModel.locationTag.observe(this, LocationObserver(this))

        rvLocationSearch.layoutManager = LinearLayoutManager(this)
        rvLocationSearch.adapter = adapter

        input.setOnTouchListener(TouchListener(this))
        ViewClicks.clicks(button_no).subscribe(ButtonNoClick(this), ButtonNoErrorHandler)
        ViewClicks.clicks(button_yes).subscribe(ButtonYesClick(this), ButtonYesErrorHandler)
        etAddress.setOnQueryTextFocusChangeListener(SearchFocusListener(this))
        // Typed queries drop empty text, wait for 250 ms of quiet and skip a repeat of the
        // previous text. For example, typing "Ma", "Mai" and "Main" within 250 ms emits only
        // "Main".
        Observable.create(AddressQuery(this))
                .filter(NonEmptyFilter)
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map(ToAddressMapper)
                .subscribe(AddressSearchObserver(this))

        // Implement drag listener
        ivDragPoint.touches().subscribe(DragTouchConsumer(this), DragTouchErrorHandler)
    }

    override fun onBackPressed() {
        // The open search list is closed and the confirm button re-enabled, and the press ends
        // there without leaving the screen.
        if (rvLocationSearch.visibility == View.VISIBLE) {
            rvLocationSearch.visibility = View.GONE
            button_yes.isEnabled = true
            return
        }
        super.onBackPressed()
    }

    private fun setAddress(address: String) {
        // Focus is switched off while the search view is expanded and filled, so the text field
        // cannot take focus and fire the focus listener set in initViews; it is then restored. The
        // cursor goes back to 0 so the start of a long address stays visible.
        val searchView: AutoCompleteTextView = etAddress.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchView.isFocusable = false
        etAddress.isIconified = false
        etAddress.setQuery(address, false)
        searchView.isFocusable = true
        searchView.isFocusableInTouchMode = true
        isRefreshingMap = false
        searchView.setSelection(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_tag)
        // initViews must follow setContentView because every view getter at the bottom uses
        // findViewById.
        initViews()
    }

    override fun initRxJavaComponents(activity: FragmentActivity) {
        adapter.itemClicks(this).subscribe(ActivityErrorConsumer(this),ActivityErrorHandler)
    }


    /**
     * The new circle is added before the old one is removed. A missing radius gives a 0 m circle.
     * Without a map, focusCircle becomes null, but the old circle is still removed.
     */
    private fun drawFocusCircle(lng: LatLng) {
        val oldCircle = focusCircle
        focusCircle = addFocusCircle(lng, viewModel.distanceRadius.value
                ?: 0.0)
        oldCircle?.remove()
    }

    private fun addFocusCircle(lng: LatLng, radius: Double): Circle? {
        return googleMap?.addCircle(CircleOptions().apply {
            center(lng)
            radius(radius)
            strokeWidth(10f)
            strokeColor(strokeColor)
            fillColor(fillColor)
        })
    }

    /**
     * The focus circle is hidden while the camera moves; onCameraIdle redraws it at the new
     * centre.
     */
    override fun onCameraMoveStarted(reason: Int) {
        focusCircle?.remove()
    }

    override fun onCameraIdle() {
        refreshMap()
    }

    private fun refreshMap() {
        isRefreshingMap = true
        val location = currentLocationOnMap
        val dragPointLocation = googleMap?.projection
                ?.fromScreenLocation(Point((ivDragPoint.x + ivDragPoint.width / 2.0).toInt(),
                        (ivDragPoint.y + ivDragPoint.height / 2.0).toInt()))
        // Distance between the drag point and the map centre; the result is not used further
        val distance = FloatArray(1)
        Location.distanceBetween(dragPointLocation?.latitude ?: 0.0, dragPointLocation?.longitude ?: 0.0,
                location.latitude, location.longitude, distance)
        drawFocusCircle(location)
        refreshDragPoint()
        // Reverse-geocodes the new centre; GeocodeCallback receives the result.
        GeocodeService.getAddress(this, location.latitude, location.longitude, GeocodeCallback(this))
    }

    /**
     * Other tags use a thinner 5 px stroke and a fainter stroke colour than the focus circle.
     */
    private fun drawCircle(lng: LatLng, radius: Double): Circle? {
        return googleMap?.addCircle(CircleOptions().apply {
            center(lng)
            radius(radius)
            strokeWidth(5f)
            strokeColor(strokeTransparentColor)
            fillColor(fillColor)
        })
    }

    /**
     * Bounds come from four points one diameter north, east, south and west of the centre. For a
     * 500 m radius the points are 1000 m away, so the box is about 2000 m across each way.
     */
    private fun moveCameraInRadius(lng: LatLng, radius: Double, isSmooth: Boolean) {
        val diameter = radius * 2

        moveCamera(LatLngBounds.Builder().run {
            include(SphericalUtil.computeOffset(lng, diameter, 90.0))
            include(SphericalUtil.computeOffset(lng, diameter, 180.0))
            include(SphericalUtil.computeOffset(lng, diameter, 270.0))
            include(SphericalUtil.computeOffset(lng, diameter, 0.0))
            build()
        }, false)
    }

    /**
     * The bounds are fitted into 75% of the screen width and 75% of the map_height dimension. For
     * a 1080 px wide screen that is 810 px. Null bounds return before any camera change.
     */
    private fun moveCamera(bounds: LatLngBounds?, isSmooth: Boolean) {
        val width = resources.displayMetrics.widthPixels.toDouble()
        val height = resources.getDimension(R.dimen.map_height).toDouble()

        val cameraManager = CameraUpdateFactory.newLatLngBounds(bounds ?: return, (width * 0.75).toInt(), (height * 0.75).toInt(), 0)

        if (isSmooth && cameraManager != null) {
            googleMap?.animateCamera(cameraManager)
        }
        if (cameraManager != null) {
            googleMap?.moveCamera(cameraManager)
        }
    }

    /**
     * Only the left margin moves, placing the handle's centre at point.x. For example, x = 700
     * with a 40 px wide handle gives a margin of 680.
     */
    private fun moveDragPoint(point: Point?) {
        if (point == null) return
        val params = ivDragPoint.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(point.x - ivDragPoint.width / 2, 0, 0, 0)
        ivDragPoint.layoutParams = params
    }

    /**
     * Places the handle at the point one radius due east (bearing 90°) of the centre, projected to
     * screen pixels.
     */
    private fun refreshDragPoint(lng: LatLng) {
        val markerPosition = SphericalUtil.computeOffset(lng, viewModel.distanceRadius.value
                ?: 0.0, 90.0)
        radiusOnScreen = googleMap?.projection?.toScreenLocation(markerPosition)
        moveDragPoint(radiusOnScreen)
    }

    private fun refreshDragPoint() {
        refreshDragPoint(currentLocationOnMap)
    }

    /**
     * Tags are drawn first, then the camera moves. Without a loaded location, the device position
     * is requested, and the handle is placed relative to 0,0 until the next camera idle.
     */
    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        map?.setOnCameraIdleListener(this)
        map?.setOnCameraMoveStartedListener(this)

        drawTags()

        val currentLocation = LatLng(viewModel.location.value?.latitude
                ?: 0.0, viewModel.location.value?.longitude ?: 0.0)
        val radius = viewModel.distanceRadius.value ?: 0.0
        if (viewModel.location.value == null) {
            moveToDefaultMapPosition()
        } else {
            moveCameraInRadius(currentLocation, radius, false)
        }
        refreshDragPoint(currentLocation)
    }

    private fun moveToDefaultMapPosition() {
        GeocodeService.getCurrentLocation(this, ActivityConsumer(this))
    }

    /**
     * Draws every tag of the session user except the one being edited, matched by id; missing
     * coordinates become 0.0. With no tag loaded, the comparison is against null, so only tags
     * whose id is null are skipped.
     */
    private fun drawTags() {
        userSession.user.locationTag.forEach {
            val location = LatLng(it.latitude
                    ?: 0.0, it.longitude ?: 0.0)
            if (it.id != (viewModel.locationTag.value?.id)) {
                drawCircle(location, it.radius)
            }
        }
    }

    /**
     * The map point under the centre of ivTarget, or 0,0 while there is no map projection.
     */
    private val currentLocationOnMap: LatLng
        get() {
            return googleMap?.projection
                    ?.fromScreenLocation(Point((ivTarget.x + ivTarget.width / 2.0).toInt(),
                            (ivTarget.y + ivTarget.height / 2.0).toInt())) ?: LatLng(0.0, 0.0)
        }

    /**
     * True when no tag is loaded or the loaded tag has no id.
     */
    private fun isNewTag(): Boolean {
        return viewModel.locationTag.value?.id == null
    }

}

// Views of activity_location_tag, which the retired kotlinx.android.synthetic plugin used to supply.
private val LocationTagActivity.rvLocationSearch: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvLocationSearch)
/**
 * Each getter looks its view up again on every access. Because the declared types are non-null,
 * reading one before setContentView throws instead of returning null.
 */
private val LocationTagActivity.input: View get() = findViewById(R.id.input)
private val LocationTagActivity.button_no: View get() = findViewById(R.id.button_no)
private val LocationTagActivity.button_yes: View get() = findViewById(R.id.button_yes)
private val LocationTagActivity.etAddress: SearchView get() = findViewById(R.id.etAddress)
private val LocationTagActivity.ivDragPoint: View get() = findViewById(R.id.ivDragPoint)
private val LocationTagActivity.ivTarget: View get() = findViewById(R.id.ivTarget)
