// Stands in for maps-compose's camera state (com.google.maps.android:maps-compose), see GoogleMap.kt.
package com.google.maps.android.compose

import android.content.res.Resources
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

/** Where the map looks; a camera update moves it at once. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    fun move(update: CameraUpdate) {
        position = CameraUpdates.apply(position, update)
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

/**
 * The camera updates CameraUpdateFactory makes once a map is shown (the map's own factory comes
 * from Google Play services), for this map and the classic map's stand-in
 * (com/google/android/gms/maps): each holds the change it makes to a camera position.
 */
internal object CameraUpdates : ICameraUpdateFactoryDelegate {
    private fun update(change: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(change)

    @Suppress("UNCHECKED_CAST")
    fun apply(position: CameraPosition, update: CameraUpdate): CameraPosition =
        (ObjectWrapper.unwrap(update.zza()) as (CameraPosition) -> CameraPosition)(position)

    private fun CameraPosition.with(target: LatLng = this.target, zoom: Float = this.zoom) = CameraPosition(target, zoom, tilt, bearing)

    override fun newCameraPosition(position: CameraPosition) = update { position }
    override fun newLatLng(target: LatLng) = update { it.with(target = target) }
    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = update { it.with(target = bounds.center) }
    override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
        update { it.with(target = bounds.center, zoom = fit(bounds, width - 2 * padding, height - 2 * padding)) }

    /** The zoom (2 to 21) at which [bounds] fill [width] by [height] pixels (Web Mercator, 256 dp tiles). */
    private fun fit(bounds: LatLngBounds, width: Int, height: Int): Float {
        fun y(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)
        val across = (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360 / 360
        val tile = 256 * Resources.getSystem().displayMetrics.density
        val zoom = log2(min(width / (across * tile), height / ((y(bounds.northeast.latitude) - y(bounds.southwest.latitude)) * tile)))
        return zoom.coerceIn(2.0, 21.0).toFloat()
    }
    override fun newLatLngZoom(target: LatLng, zoom: Float) = update { it.with(target = target, zoom = zoom) }
    override fun scrollBy(x: Float, y: Float) = update { it }
    override fun zoomBy(amount: Float) = update { it.with(zoom = it.zoom + amount) }
    override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = update { it.with(zoom = it.zoom + amount) }
    override fun zoomIn() = update { it.with(zoom = it.zoom + 1) }
    override fun zoomOut() = update { it.with(zoom = it.zoom - 1) }
    override fun zoomTo(zoom: Float) = update { it.with(zoom = zoom) }
    override fun asBinder(): IBinder? = null
}
