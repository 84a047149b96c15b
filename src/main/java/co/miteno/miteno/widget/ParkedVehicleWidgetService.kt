/*
 * Supplies the widget's list with the factory that builds its rows, creating one
 * ParkedVehicleWidgetFactory per binding request.
 */
package co.miteno.miteno.widget

import android.content.Intent
import android.widget.RemoteViewsService
import parkedvehicle.ParkedVehicleWidgetFactory

class ParkedVehicleWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        // The application context is passed because the factory can outlive this service call.
        return ParkedVehicleWidgetFactory(applicationContext)
    }
}
