/*
 * Shows a dialog with an embedded map pinned at one vehicle's coordinates, with a cancel button
 * and a navigate button. onCreate inflates the layout, wires both buttons and starts the MapView
 * by hand, and the map is then set up in onMapReady. onStop winds the MapView down in reverse
 * order.
 */
package parkedvehicle

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.widget.Button

import co.miteno.miteno.R

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback

import com.google.android.gms.maps.model.MarkerOptions

class ParkedVehicleDialog(
    activity: Activity,
    private val vehicleName: String,
    private val vehicleLat: Double,
    private val vehicleLng: Double
) : Dialog(activity), OnMapReadyCallback {

    private fun navigateToVehicle() {
        // The same coordinates serve as the map centre and as the query, so the opened map shows a
        // pin at the vehicle and not just a centred view.
        val gmmIntentUri = Uri.parse("geo:${vehicleLat},${vehicleLng}?q=${vehicleLat},${vehicleLng}")
        val googleMapIntent = Intent(Intent.ACTION_VIEW).apply {
            setData(gmmIntentUri)
        }
        // If no installed activity can handle a geo URI, nothing is launched and no message is
        // shown.
        if (googleMapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(googleMapIntent)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val vehicleLatLng = LatLng(vehicleLat, vehicleLng)
        // Zoom 16 frames a street-level view around the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLatLng, 16f))
        googleMap.addMarker(MarkerOptions()
            .position(vehicleLatLng)
            .title(vehicleName))?.showInfoWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.parked_vehicle_dialog)

        findViewById<Button>(R.id.button_cancel)!!.setOnClickListener {
            dismiss()
        }

        findViewById<Button>(R.id.button_navigate)!!.setOnClickListener {
            navigateToVehicle()
            dismiss()
        }

        // Map classes such as CameraUpdateFactory need the Maps SDK initialised first, so this
        // comes before the MapView is used.
        MapsInitializer.initialize(context)
        findViewById<MapView>(R.id.map_view)!!.apply {
            // A dialog does not pass lifecycle events to a MapView, so create and resume are
            // called here before the map is requested.
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(this@ParkedVehicleDialog)
        }
    }

    /**
     * Runs when the dialog is dismissed. Each showing is a new dialog, so the map is let go here.
     */
    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.map_view)!!.apply {
            onPause()
            onDestroy()
        }
    }
}
