// Stands in for maps-compose's map content and settings (com.google.maps.android:maps-compose),
// see GoogleMap.kt: the blank map draws no markers or circles.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

/** Where a marker stands. */
class MarkerState(var position: LatLng = LatLng(0.0, 0.0))

@Composable
fun Marker(state: MarkerState = MarkerState(), flat: Boolean = false, snippet: String? = null, title: String? = null) = Unit

@Composable
fun Circle(center: LatLng, fillColor: Color = Color.Transparent, radius: Double = 0.0, strokeColor: Color = Color.Black) = Unit

data class MapProperties(val isMyLocationEnabled: Boolean = false, val mapStyleOptions: MapStyleOptions? = null)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val tiltGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
)
