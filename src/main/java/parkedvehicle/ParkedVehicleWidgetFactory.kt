/*
 * Supplies the rows of a home-screen list widget of parked vehicles for the current user.
 * onDataSetChanged checks the session and subscribes to the repository, which replaces widgetItems
 * when it emits. getCount and getViewAt read whatever list is current at that moment. Each row
 * gets text, a map thumbnail that is loaded synchronously, and a fill-in intent carrying the
 * vehicle's id, name and coordinates. onDestroy cancels the subscription and clears the list.
 */
package parkedvehicle

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.Toast

import app.di.AppModule
import app.di.formatDateTimeShort

import app.location2.LocationHelper

import app.datastore2.SessionManager as UserSession

import app.repository2.ParkedVehicleMapper as ParkedVehicleRepository

import co.miteno.miteno.R
import co.miteno.miteno.widget.ParkedVehicleWidgetProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ExecutionException

import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance

import io.reactivex.disposables.CompositeDisposable

import app.responses.ParkedVehicle

import timber.log.Timber

class ParkedVehicleWidgetFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
    companion object {
        private const val CORNER_RADIUS_DP = 8
    }

    /**
     * LazyDI calls DiProvider only on first use, so AppModule.dependencies is read the first time
     * the repository or session is needed.
     */
    private val kodein = LazyDI(DiProvider)
    private val parkedVehicleRepository: ParkedVehicleRepository by kodein.instance()
    private val userSession: UserSession by kodein.instance()
    private var widgetItems: List<ParkedVehicle> = emptyList()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Timestamps are parsed as UTC with a literal Z. A string in any other shape throws
     * ParseException, which getViewAt turns into null.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private var disposables = CompositeDisposable()
    private val millisPerSecond = 1000

    /**
     * Returns only the largest nonzero unit, truncated. For example, 90,061,000 ms gives 1 day
     * with 3,661,000 ms left over, so the result is "1d" and the hour, minute and second are
     * dropped.
     */
    private fun formatTimeSince(date: Date): String {
        val currentDate = Date()
        val timeSince = currentDate.time - date.time
        // 86,400,000 still fits in an Int, and dividing the Long difference by it yields a Long.
        val millisPerDay = millisPerSecond * 60 * 60 * 24
        val days = timeSince / millisPerDay
        val remainingMillis = timeSince % millisPerDay
        val millisPerHour = millisPerSecond * 60 * 60
        val hours = remainingMillis / millisPerHour
        val minutesMillis = remainingMillis % millisPerHour
        val millisPerMinute = millisPerSecond * 60
        val minutes = minutesMillis / millisPerMinute
        val seconds = (minutesMillis % millisPerMinute) / millisPerSecond

        return when {
            days > 0 -> "$days" + "d"
            hours > 0 -> "$hours" + "h"
            minutes > 0 -> "$minutes" + "m"
            else -> "$seconds" + "s"
        }
    }

    private fun updateWidgetItems(userId: String) {
        Timber.d("ListRemoteViewsFactory startUpdateListTask")
        // Cancelling the previous subscription first keeps an older request from overwriting
        // widgetItems after a newer one.
        disposables.dispose()
        disposables = CompositeDisposable().apply {
            add(parkedVehicleRepository.getParkedVehicle(userId)
                .subscribe(
                    { parkedVehicles ->
                        widgetItems = parkedVehicles
                        Timber.d("ListRemoteViewsFactory startUpdateListTask new widgetItems size: %s", widgetItems.size)
                    },
                    { error ->
                        Timber.e(error)
                        // Show a toast message to the user on error
                        mainHandler.post {
                            Toast.makeText(context, "Failed to load parking widget. Check your internet connection and try again.", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            )
        }
    }

    override fun onCreate() {}

    /**
     * Builds the views for the entry of the widgetItems List at the given position.
     * 1. Create a new RemoteViews object for the item at that position.
     * 2. Associate the item's properties with the appropriate views in the
     * R.layout.parked_vehicle_widget_item layout.
     * 3. Create a new Intent, put the item's properties in the Intent's extras,
     *    and put that Intent into the RemoteViews object.
     * 4. Associate the RemoteViews object with the parked_vehicle_widget_item layout's
     *    R.id.widget_item view, by using setOnClickFillInIntent.
     */
    override fun getViewAt(position: Int): RemoteViews {
        Timber.d("ListRemoteViewsFactory getViewAt %s", position)
        val views = RemoteViews(context.packageName, R.layout.parked_vehicle_widget_item)

        // Guards against the list having shrunk since getCount was read. In that case an empty row
        // layout is returned instead of throwing.
        if (position >= widgetItems.size) {
            return views
        }

        val parkedVehicle = widgetItems[position]
        val fillInIntent = Intent(context, ParkedVehicleWidgetProvider::class.java).apply {
            val extras = Bundle()
            extras.putString("co.miteno.miteno.widget.VEHICLE_ID", parkedVehicle.vehicleId)
            extras.putString("co.miteno.miteno.widget.VEHICLE_NAME", parkedVehicle.name)
            // Coordinates are put only when a location exists, so the receiver may get the id and
            // name without lat or lng.
            parkedVehicle.location?.latitude?.let { extras.putDouble("co.miteno.miteno.widget.VEHICLE_LAT", it) }
            parkedVehicle.location?.longitude?.let { extras.putDouble("co.miteno.miteno.widget.VEHICLE_LNG", it) }
            putExtras(extras)
        }
        views.setOnClickFillInIntent(R.id.widget_item, fillInIntent)
        // A missing or unparseable timestamp leaves the date and since views unset.
        parkedVehicle.timestamp?.let { timestamp ->
            (try { dateFormat.parse(timestamp) } catch (e: ParseException) { null })?.let { parsedDate ->
                views.setTextViewText(R.id.date, formatDateTimeShort(parsedDate))
                views.setTextViewText(R.id.since, formatTimeSince(parsedDate))
            }
        }
        views.setTextViewText(R.id.vehicle_name, parkedVehicle.name)
        if (parkedVehicle.location == null) {
            views.setTextViewText(R.id.location, context.getString(R.string.location_not_available))
        } else {
            // Looking up the place name can throw IOException. When it does, the row shows the
            // same fallback text as a missing location.
            try {
                views.setTextViewText(R.id.location, LocationHelper.getLocality2(context, parkedVehicle.location.latitude, parkedVehicle.location.longitude))
            } catch (e: IOException) {
                views.setTextViewText(R.id.location, context.getString(R.string.location_not_available))
            }
        }
        val scaleFactor = Resources.getSystem().displayMetrics.density
        // Converts dp to pixels. At density 2.0, 8 dp becomes 16 px.
        val cornerRadius = (CORNER_RADIUS_DP * scaleFactor).toInt()
        val optionsRounded = RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius))
        try {
            val mapImage = Glide.with(context)
                .asBitmap()
                .load(parkedVehicle.mapImageUrl)
                .apply(optionsRounded)
                .submit(150, 150).get()
            views.setImageViewBitmap(R.id.map, mapImage)
        } catch (ex: Exception) {
            // Only load failures are logged, and the row then has no map image. Any other
            // exception propagates.
            when (ex) {
                is IOException, is InterruptedException, is ExecutionException -> {
                    Timber.w("Failed to load parking widget map image: %s", parkedVehicle.mapImageUrl)
                }
                else -> throw ex
            }
        }

        return views
    }

    // Initialize or update widget data
    override fun onDataSetChanged() {
        Timber.d("ListRemoteViewsFactory onDataSetChanged")
        val userId = userSession.userId
        // With no user id or an expired session, no request is made and the previous list stays in
        // place.
        if (userId != null && !userSession.isSessionExpired()) {
            updateWidgetItems(userId)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        widgetItems = emptyList()
    }

    override fun getCount(): Int = widgetItems.size

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getViewTypeCount(): Int = 1

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? = null

    private object DiProvider : () -> DI {
        override fun invoke(): DI = AppModule.dependencies
    }
}
