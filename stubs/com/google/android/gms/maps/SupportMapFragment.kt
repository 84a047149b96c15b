// Stands in for play-services-maps' map fragment and map view (see GoogleMap.kt): each hands its
// blank map to onMapReady on the main thread.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** A fragment whose view is a blank map; callbacks asked for before the view exists wait for it. */
open class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).also { view ->
            map = GoogleMap(view).also { ready -> waiting.forEach { it.onMapReady(ready) } }
            waiting.clear()
        }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { map?.let(callback::onMapReady) ?: waiting.add(callback) }
    }
}

/** A view that is a blank map; of its lifecycle calls only onDestroy does something: it lets the map go. */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap(this)

    /** Whether onDestroy let its map go. */
    var isDestroyed = false
        private set

    fun onCreate(savedInstanceState: Bundle?) = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDestroy() {
        isDestroyed = true
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
