// Stands in for play-services-maps' markers, ground overlays and bitmap descriptors (see
// ../GoogleMap.kt): they keep what the app sets; the map draws nothing.
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import com.google.android.gms.dynamic.ObjectWrapper

/** A marker as added: where, its title, and whether its info window is open. */
class Marker internal constructor(options: MarkerOptions) {
    val position: LatLng = options.position
    val title: String? = options.title
    var isInfoWindowShown = false
        private set

    fun showInfoWindow() {
        isInfoWindowShown = true
    }
}

/** An image laid on the map at [position], [width] metres wide, until removed from [onMap]. */
class GroundOverlay internal constructor(private val onMap: MutableList<GroundOverlay>, options: GroundOverlayOptions) {
    var image: BitmapDescriptor = options.image
    var position: LatLng = options.location ?: options.bounds!!.center
    var width: Float = options.width
        private set
    var bearing: Float = options.bearing

    /** The bitmap the app gave as [image]. */
    val bitmap: Bitmap get() = ObjectWrapper.unwrap(image.zza()) as Bitmap

    fun setDimensions(width: Float) {
        this.width = width
    }

    fun remove() {
        onMap.remove(this)
    }
}

/** Images for the map: here the app's own bitmaps. */
object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(ObjectWrapper.wrap(image))
}
