// Stands in for maps-compose's GoogleMap (com.google.maps.android:maps-compose): its map view needs
// the Google Play services app, which Robolectric lacks, so no map ever loads there and the
// camera moves of CameraPositionState would wait for one for ever.
package com.google.maps.android.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * A blank map of the camera's area: [content] (markers, circles) is composed without drawing,
 * a long press gives [onMapLongClick] the point under the finger (Web Mercator, 256 dp tiles, as
 * the real map), and the camera updates of CameraUpdateFactory work once it is shown.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapLongClick: ((LatLng) -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    CameraUpdateFactory.zza(CameraUpdates)
    val density = LocalDensity.current.density
    Box(
        modifier = modifier.pointerInput(onMapLongClick) {
            detectTapGestures(onLongPress = { at ->
                val camera = cameraPositionState.position
                val tile = 256.0 * 2.0.pow(camera.zoom.toDouble()) * density
                val x = (camera.target.longitude + 180) / 360 * tile + (at.x - size.width / 2)
                val centreY = (1 - ln(tan(PI / 4 + Math.toRadians(camera.target.latitude) / 2)) / PI) / 2 * tile
                val y = centreY + (at.y - size.height / 2)
                val latitude = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / tile))) - PI / 2)
                onMapLongClick?.invoke(LatLng(latitude, x / tile * 360 - 180))
            })
        },
    ) {
        content()
    }
}
