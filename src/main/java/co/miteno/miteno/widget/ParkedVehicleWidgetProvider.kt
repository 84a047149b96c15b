/*
 * Receives the home-screen widget's lifecycle callbacks and its vehicle-click broadcasts. Enable
 * and disable events are reported through the application's event logger. Each update redraws
 * every widget id through ParkedVehicleWidgetUpdater. The nested UpdateService, started by the
 * widget's refresh button, looks up all widget ids itself and redraws them the same way. Clicking
 * a vehicle row sends ACTION_CLICK_VEHICLE back to this receiver, which opens MainTabActivity with
 * the vehicle's coordinates and name.
 */
package co.miteno.miteno.widget

import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.ui.main.MainTabActivity
import logging.Logger2

class ParkedVehicleWidgetProvider : AppWidgetProvider() {
    /**
     * Runs when the first instance of this widget is placed, so the event marks the feature being
     * turned on rather than one more widget being added.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        sendEnabledEvent(true)
    }

    /**
     * Runs when the last instance is removed, so a user with several widgets produces one disabled
     * event only.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        sendEnabledEvent(false)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger2.callback.log("ParkedVehicleWidgetProvider onUpdate appWidgets: %d", appWidgetIds.size)
        // The same updater is used by UpdateService, so a scheduled update and a refresh-button
        // tap produce identical views.
        appWidgetIds.forEach { appWidgetId ->
            ParkedVehicleWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Started by the refresh button's PendingIntent, which is built in ParkedVehicleWidgetUpdater.
     * It has no binding and does its work directly in onStartCommand.
     */
    class UpdateService : Service() {
        override fun onBind(intent: Intent?): IBinder? = null

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            updateAllWidgets(this)
            return super.onStartCommand(intent, flags, startId)
        }

        private fun updateAllWidgets(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Asks for the ids of every placed instance of the provider, because the start intent
            // carries no widget id.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, ParkedVehicleWidgetProvider::class.java)
            )
            appWidgetIds.forEach { appWidgetId ->
                ParkedVehicleWidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    private fun sendEnabledEvent(state: Boolean) {
        // The event is named "parking_widget", and its "enabled" flag tells the on and off events
        // apart.
        MiteNoApplication.getInstance().logEvent("parking_widget", Bundle().apply {
            putBoolean("enabled", state)
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action, including the standard widget update broadcasts, falls through to
        // super.onReceive, which dispatches to onUpdate, onEnabled and onDisabled.
        if (intent.action == ACTION_CLICK_VEHICLE) {

            val vehicleId = intent.getStringExtra(EXTRA_VEHICLE_ID)
            // A missing coordinate extra defaults to 0.0, which the check below treats as having
            // no location.
            val vehicleLat = intent.getDoubleExtra(EXTRA_VEHICLE_LAT, 0.0)
            val vehicleLng = intent.getDoubleExtra(EXTRA_VEHICLE_LNG, 0.0)
            val vehicleName = intent.getStringExtra(EXTRA_VEHICLE_NAME)

            Logger2.callback.log("ParkedVehicleWidgetProvider on vehicle click $vehicleId")

            // The activity starts only when both coordinates are nonzero and the name is
            // non-empty. A vehicle lying exactly on the equator or the prime meridian is therefore
            // ignored too. The id is only logged.
            if (vehicleLat != 0.0 && vehicleLng != 0.0 && !vehicleName.isNullOrEmpty()) {
                // This local intent shadows the received one. super.onReceive below still gets the
                // original broadcast.
                val intent = Intent(context, MainTabActivity::class.java).apply {
                    putExtra(EXTRA_VEHICLE_LAT, vehicleLat)
                    putExtra(EXTRA_VEHICLE_LNG, vehicleLng)
                    putExtra(EXTRA_VEHICLE_NAME, vehicleName)
                    // NEW_TASK is needed to start an activity from a receiver's context.
                    // CLEAR_TASK replaces any existing app task, so MainTabActivity opens fresh
                    // with these extras.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context.startActivity(intent)
            }
        }

        super.onReceive(context, intent)
    }

    /**
     * These keys are shared by the click template built in ParkedVehicleWidgetUpdater, by the
     * per-row fill-in intents and by MainTabActivity, which reads the same extra names.
     */
    companion object {
        const val ACTION_CLICK_VEHICLE = "co.miteno.miteno.widget.CLICK_ACTION"
        const val EXTRA_VEHICLE_ID = "co.miteno.miteno.widget.VEHICLE_ID"
        const val EXTRA_VEHICLE_LAT = "co.miteno.miteno.widget.VEHICLE_LAT"
        const val EXTRA_VEHICLE_LNG = "co.miteno.miteno.widget.VEHICLE_LNG"
        const val EXTRA_VEHICLE_NAME = "co.miteno.miteno.widget.VEHICLE_NAME"
    }
}
