/*
 * Builds the complete RemoteViews for one parked-vehicle widget and pushes it to the
 * AppWidgetManager. It wires the logo to open the app and the refresh button to start the
 * provider's UpdateService. It also stamps the refresh time and binds the vehicle list to
 * ParkedVehicleWidgetService. Last, it sets a broadcast template that the list rows fill in when
 * clicked.
 */
package co.miteno.miteno.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.di.formatTime
import app.pending.PendingIntentUtils
import co.miteno.miteno.R
import co.miteno.miteno.ui.main.MainTabActivity
import java.util.Date
import logging.Logger2

object ParkedVehicleWidgetUpdater {
    /**
     * Called once per widget id. Every call rebuilds all views and intents from scratch instead of
     * changing parts of the existing layout.
     */
    private fun renderWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        Logger2.callback.log("ParkedVehicleWidgetProvider updateAppWidget widgetId: %d", appWidgetId)
        val rv = RemoteViews(context.packageName, R.layout.parked_vehicle_widget)

        // open MainTabActivity
        rv.setOnClickPendingIntent(
            R.id.miteno_logo, PendingIntentUtils.getMutableActivity(
                context, Intent(
                    context,
                    MainTabActivity::class.java
                )
            )
        )

        // refresh list
        rv.setOnClickPendingIntent(
            R.id.refresh, PendingIntentUtils.getService(
                context,
                Intent(context, ParkedVehicleWidgetProvider.UpdateService::class.java), PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // last refresh
        rv.setTextViewText(
            R.id.last_refresh,
            context.getString(R.string.last_refresh, Date().formatTime())
        )

        // set list on data
        val intent = Intent(context, ParkedVehicleWidgetService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Intent.filterEquals ignores extras, so the widget id is copied into the data URI.
            // Without it, the adapter intents of different widget ids would compare equal and
            // could be treated as one.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        rv.setRemoteAdapter(R.id.cars_list, intent)

        // vehicle click
        val clickIntent = Intent(context, ParkedVehicleWidgetProvider::class.java).apply {
            // The action lets the provider's onReceive tell row clicks apart from system widget
            // broadcasts. Each row's fill-in intent adds the vehicle extras to this template.
            action = ParkedVehicleWidgetProvider.ACTION_CLICK_VEHICLE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        rv.setPendingIntentTemplate(
            R.id.cars_list,
            PendingIntentUtils.getBroadcast(context, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        )


        // Perform the update
        appWidgetManager.updateAppWidget(appWidgetId, rv)
        // Makes the list's factory reload its data, so pressing refresh re-reads vehicles as well
        // as redrawing the header.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.cars_list)
    }

    fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        renderWidget(context, appWidgetManager, appWidgetId)
    }

}
