// Stands in for the classic map of Google Play services maps (com.google.android.gms:play-services-maps):
// the served map fragment and map view hand the map to the Google Play services app, which
// Robolectric lacks, so onMapReady never comes there. The served model classes (LatLng,
// CameraPosition, MarkerOptions, ...) and CameraUpdateFactory stay; the camera updates are the
// maps-compose stand-in's (com/google/maps/android/compose/CameraPositionState.kt).
package com.google.android.gms.maps

import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.core.view.doOnLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.compose.CameraUpdates
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.tan

/**
 * A blank map over [view]: it keeps the markers and ground overlays the app adds (drawing none
 * of them), moves its camera at once, and tells the camera-idle listener once [view] is laid out.
 */
class GoogleMap internal constructor(private val view: View) {
    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        private set
    /** What the app added, in order. */
    val markers = mutableListOf<Marker>()
    val groundOverlays = mutableListOf<GroundOverlay>()
    private var idleListener: OnCameraIdleListener? = null

    init {
        CameraUpdateFactory.zza(CameraUpdates)
    }

    val projection: Projection get() = Projection(cameraPosition, view.width, view.height)

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraUpdates.apply(cameraPosition, update)
        view.doOnLayout { idleListener?.onCameraIdle() }
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun addMarker(options: MarkerOptions) = Marker(options).also { markers += it }

    fun addGroundOverlay(options: GroundOverlayOptions) = GroundOverlay(groundOverlays, options).also { groundOverlays += it }
}

/** The map's gesture settings. */
class UiSettings internal constructor() {
    var isTiltGesturesEnabled = true
}

/**
 * From the camera to the pixels of a map [width] by [height], north up: Web Mercator with
 * 256 dp tiles, as the real map (and the maps-compose stand-in's long press).
 */
class Projection internal constructor(private val camera: CameraPosition, private val width: Int, private val height: Int) {
    private val world = 256 * 2.0.pow(camera.zoom.toDouble()) * Resources.getSystem().displayMetrics.density
    private val centreX = x(camera.target.longitude)
    private val centreY = y(camera.target.latitude)

    private fun x(longitude: Double) = (longitude + 180) / 360 * world
    private fun y(latitude: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / PI) / 2 * world

    fun toScreenLocation(point: LatLng) =
        Point((x(point.longitude) - centreX + width / 2.0).roundToInt(), (y(point.latitude) - centreY + height / 2.0).roundToInt())

    private fun at(px: Int, py: Int): LatLng {
        val wy = centreY + py - height / 2.0
        return LatLng(Math.toDegrees(2 * atan(exp(PI * (1 - 2 * wy / world))) - PI / 2), (centreX + px - width / 2.0) / world * 360 - 180)
    }

    val visibleRegion: VisibleRegion
        get() {
            val nearLeft = at(0, height)
            val farRight = at(width, 0)
            return VisibleRegion(nearLeft, at(width, height), at(0, 0), farRight, LatLngBounds(nearLeft, farRight))
        }
}
