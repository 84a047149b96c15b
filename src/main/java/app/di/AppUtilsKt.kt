/*
 * Collects stateless helpers: version-string filtering, fallback lookups of a trip's start and end
 * coordinates, list grouping and sorting, keyboard, fragment and dialog handling on an Activity,
 * throttled click streams and date formatting. The four location helpers try sources in the same
 * order: a location already on the trip (where they check for one), then a point picked from map
 * points or trip details, then a neighbouring trip read through RealmRepository, and finally null.
 * The compiled whitespace regex is the only value shared between calls; the JvmName keeps the
 * Java-facing class name AppUtilsKt.
 */
@file:JvmName("AppUtilsKt")

package app.di

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.datastore2.RealmRepository
import app.sync.PendingOperation
import app.trip.chart.TripMapPoint
import app.vehicle3.SyncInfo
import app.vehicle3.Trip
import app.vehicle3.Vehicle
import app.vehicle3.Vehicle2
import co.miteno.miteno.R
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * \s matches spaces, tabs and line breaks, so every such character is removed, not only leading or
 * trailing ones.
 */
private val WHITESPACE = "\\s".toRegex()

/**
 * The match is case-sensitive, and an empty suffix keeps every element.
 */
fun List<String>.filterEndsWith(endsWith: String): List<String> = filter {
    it.endsWith(endsWith)
}

/**
 * Keeps the entries whose first two numeric parts equal those of currentVersion. For example, with
 * current "2.5.1", the list ["2.5.0", "2.6.0", "abc"] becomes ["2.5.0"]. If currentVersion has no
 * match, the result is empty.
 */
fun List<String>.filterByMajorMinorVersion(currentVersion: String): List<String> {
    // The regex anchors at the start and needs at least two parts, so "1.2" matches as ["1", "2"]
    // and "2.5.1-beta" matches only its prefix "2.5.1". Every successful match therefore has
    // indices 0 and 1.
    val majorMinorRegex = """^(\d+\.)?(\d+\.)(\d+\.)?(\*|\d+)""".toRegex()
    val currentVersionParts = majorMinorRegex.find(currentVersion)?.value?.split(
        """\.""".toRegex()
    )?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: return listOf()

    return filter {
        val versionParts = majorMinorRegex.find(it)?.value?.split(
            """\.""".toRegex()
        )?.dropLastWhile { part -> part.isEmpty() }?.toTypedArray()
        // An entry the regex cannot match is dropped rather than compared.
        versionParts != null && currentVersionParts[0] == versionParts[0] && currentVersionParts[1] == versionParts[1]
    }
}

fun getStartLocationFromMap(
    trip: Vehicle,
    mapPoints: List<TripMapPoint>,
    dataStore: RealmRepository
): SyncInfo? {
    // A location already stored on the trip wins over anything derived from map points.
    return if (trip.hasStartLocation()) {
        trip.startLocation
    } else {
        // Only points with both coordinates count, and at least two are needed before a map point
        // is used.
        val validMapPoints = mapPoints.filter { it.xEnd != null && it.yEnd != null }
        if (validMapPoints.size >= 2) {
            // The start comes from the last valid point, while getEndLocationFromMap takes the
            // first one. xEnd is treated as longitude and yEnd as latitude.
            validMapPoints.lastOrNull()?.takeIf { it.yEnd != null && it.xEnd != null }?.let {
                SyncInfo().apply {
                    longitude = it.xEnd
                    latitude = it.yEnd
                }
            }
        } else {
            val previousTripFromDate =
                dataStore.findNextTrip(trip, trip.vehicleId)
            if (previousTripFromDate?.endLocation?.latitude != null && previousTripFromDate.endLocation?.longitude != null) {
                SyncInfo().apply {
                    longitude = previousTripFromDate.endLocation?.longitude
                    latitude = previousTripFromDate.endLocation?.latitude
                }
            } else {
                null
            }
        }
    }
}

/**
 * Unlike the map variant, this does not check for a location already stored on the trip.
 */
fun getStartLocationFromDetails(
    trip: Vehicle,
    sortedTripDetails: List<Trip>,
    dataStore: RealmRepository,
    vehicleId: String
): SyncInfo? {
    // The walk starts from the detail with the highest index. For example, with trip distance 10.0
    // and details at 9.5 (no coordinates) then 9.2 (with coordinates), 9.2 is chosen. A detail at
    // 8.8 would stop the search, because 10.0 − 8.8 = 1.2.
    val reversedDetails = sortedTripDetails.reversed()
    var detailsMarkerIndex = -1
    for (index in reversedDetails.indices) {
        val detail = reversedDetails[index]
        val tripDistance = trip.distance
        val detailDistance = detail.distance
        // Details with no distance are skipped without stopping the search, and so is every detail
        // when the trip itself has no distance.
        if (detailDistance == null || tripDistance == null) continue
        // The search ends at the first detail more than 1.0 short of the trip's distance
        if (1.0 < tripDistance - detailDistance) break
        if (detail.latitude != null && detail.longitude != null) {
            detailsMarkerIndex = index
            break
        }
    }

    val location = SyncInfo()
    if (detailsMarkerIndex > -1) {
        location.latitude = reversedDetails[detailsMarkerIndex].latitude
        location.longitude = reversedDetails[detailsMarkerIndex].longitude
        return location
    }
    // Reached when no detail in the window has coordinates. The next trip's end location is then
    // used, or null if it is incomplete.
    val previousTripFromDate =
        dataStore.findNextTrip(trip, vehicleId)
    if (previousTripFromDate?.endLocation?.latitude != null && previousTripFromDate.endLocation?.longitude != null) {
        location.latitude = previousTripFromDate.endLocation?.latitude
        location.longitude = previousTripFromDate.endLocation?.longitude
        return location
    }
    return null
}

fun getEndLocationFromMap(
    trip: Vehicle,
    mapPoints: List<TripMapPoint>,
    dataStore: RealmRepository
): SyncInfo? {
    return if (trip.hasEndLocation()) {
        trip.endLocation
    } else {
        val validMapPoints = mapPoints.filter { it.xEnd != null && it.yEnd != null }
        if (validMapPoints.size >= 2) {
            validMapPoints.firstOrNull()?.takeIf { it.yEnd != null && it.xEnd != null }?.let {
                SyncInfo().apply {
                    longitude = it.xEnd
                    latitude = it.yEnd
                }
            }
        } else {
            val previousTripFromDate =
                dataStore.findPreviousTrip(trip, trip.vehicleId)
            if (previousTripFromDate?.startLocation?.latitude != null && previousTripFromDate.startLocation?.longitude != null) {
                SyncInfo().apply {
                    latitude = previousTripFromDate.startLocation?.latitude
                    longitude = previousTripFromDate.startLocation?.longitude
                }
            } else {
                null
            }
        }
    }
}

fun getEndLocationFromDetails(
    trip: Vehicle,
    sortedTripDetails: List<Trip>,
    dataStore: RealmRepository,
    vehicleId: String
): SyncInfo? {
    // With no stored end, the search walks the details forward from index 0. For example, with
    // details at 0.3 (no coordinates) and 0.7 (with coordinates), 0.7 is used; a detail at 1.2
    // would stop the search first.
    if (trip.hasEndLocation()) {
        return trip.endLocation
    } else {
        var detailsMarkerIndex = -1
        for (index in sortedTripDetails.indices) {
            val detail = sortedTripDetails[index]
            val detailDistance = detail.distance ?: continue
            // The search ends at the first detail past a distance of 1.0
            if (1.0 < detailDistance) break
            if (detail.latitude != null && detail.longitude != null) {
                detailsMarkerIndex = index
                break
            }
        }

        val location = SyncInfo()
        if (detailsMarkerIndex > -1) {
            location.latitude = sortedTripDetails[detailsMarkerIndex].latitude
            location.longitude = sortedTripDetails[detailsMarkerIndex].longitude
            return location
        }
        // Uses the start location of the trip returned by findPreviousTrip, only when both of its
        // coordinates are set.
        val previousTripFromDate =
            dataStore.findPreviousTrip(trip, vehicleId)
        if (previousTripFromDate?.startLocation?.latitude != null && previousTripFromDate.startLocation?.longitude != null) {
            location.latitude = previousTripFromDate.startLocation?.latitude
            location.longitude = previousTripFromDate.startLocation?.longitude
            return location
        }
        return null
    }
}

/**
 * Groups the first values under their shared second value, keeping duplicates and the order of
 * first appearance. For example, [("a","x"), ("b","y"), ("c","x")] gives {x=[a, c], y=[b]}.
 */
fun List<Pair<String, String>>.groupPairsBySecond(): Map<String, List<String>> {
    val result = mutableMapOf<String, MutableList<Pair<String, String>>>()

    for (pair in this) {
        result.getOrPut(pair.second) { mutableListOf() }.add(pair)
    }

    return result.mapValues { entry ->
        entry.value.map { it.first }
    }
}

fun Activity.hideKeyboard() {
    // Without a focused view there is no window token to pass, so the call does nothing.
    val view = currentFocus
    if (view != null) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

val List<Vehicle2>.nameList: List<String>
    get() = map { it.name }

/**
 * The pop is asynchronous, like a committed transaction.
 */
fun FragmentActivity.popBackStack() {
    supportFragmentManager.popBackStack()
}

fun String.removeWhitespace(): String = WHITESPACE.replace(this, "")

fun FragmentActivity.replaceFragment(
    newFragment: Fragment,
    addToBackStack: Boolean,
    containerId: Int
) {
    supportFragmentManager.beginTransaction().apply {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going back
        // slides the other way.
        setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        replace(containerId, newFragment)
        if (addToBackStack)
            // Without this, the back button does not return to the replaced fragment.
            addToBackStack(null)
        // commit() schedules the transaction rather than running it immediately.
        commit()
    }
}

private fun Activity.showDialog(title: Int, message: Int, button: Int) {
    AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        // A null listener means the button only dismisses the dialog.
        setPositiveButton(button, null)
    }.show()
}

fun Activity?.showDialogOnUiThread(title: Int, message: Int, button: Int) {
    // A null Activity makes this a no-op. Otherwise the dialog is built and shown on the UI
    // thread, so this can be called from any thread.
    this?.apply {
        runOnUiThread {
            showDialog(title, message, button)
        }
    }
}

/**
 * Returns a new list in ascending dateCreated order; entries with equal timestamps keep their
 * relative order.
 */
fun List<PendingOperation>.sortByTimestamp(): List<PendingOperation> = sortedWith(compareBy { it.dateCreated })

fun View.clicksThrottled(): Observable<Unit> {
    return clicks()
        .throttleFirst(200, TimeUnit.MILLISECONDS)
}

fun Date.formatDateTimeShort(): String {
    // A new formatter is created per call, using the default locale and time zone, so no
    // DateFormat instance is shared.
    return DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT
    ).format(this)
}

/** [Date.formatDateTimeShort] of [date], for callers that pass the date as an argument. */
@JvmName("formatDateTimeShortOf")
fun formatDateTimeShort(date: Date): String = date.formatDateTimeShort()

fun Date.formatTime(): String {
    return DateFormat.getTimeInstance(
        DateFormat.MEDIUM
    ).format(this)
}
