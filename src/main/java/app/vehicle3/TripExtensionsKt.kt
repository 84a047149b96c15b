/*
 * Helpers on the Vehicle type (imported as Trip) for trip screens: they format distance, economy
 * and duration, resolve start and end place names against stored location tags, build display tag
 * lists, and turn suspend use cases and repositories into blocking calls. Each function gets its
 * dependencies from ServiceLocator.inject when it is called, so the functions share no state and
 * need no call order. Functions wrapped in runBlocking block the calling thread until the work
 * finishes. The start and end helpers load every tag and the trip's locations, then keep the first
 * tag whose radius covers the point.
 */
@file:JvmName("TripExtensionsKt")

package app.vehicle3

import android.content.Context
import app.concurrent.ErrorLogger
import app.concurrent.UnitConverter
import app.datastore2.RealmRepository
import app.di.ServiceLocator.inject
import app.domain.TripDomain
import app.domain.model.UserSession
import app.domain.tripdetails.GetTripDetailsUseCase
import app.domain.tripdetails.TripChartDataUseCase
import app.domain.tripdetails.TripDurationUseCase
import app.geo.DistanceCalculator
import app.location.LocationTagDomain
import app.location2.UnitPreferences
import app.locationtag.LocationTagRepository as TorraNixRepository
import app.repository.ReviewPromptStorage
import app.trip.chart.IxdaVex
import location.Location2
import ixdavex.FetchIxdaVex
import ixdavex.GenerateIxdaVex
import app.trip4.TripMapsRepository
import app.user.usecase.ObserveUserSession
import app.vehicle3.TagType
import app.vehicle3.Trip as TripDetail
import app.vehicle3.Vehicle as Trip
import co.miteno.miteno.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import repository.TripRepository as LocationRepository
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.roundToInt

/**
 * Blocks until the FetchIxdaVex use case finishes for this trip, and lets its exceptions reach the
 * caller, unlike generateAndInsertIxdaVex.
 */
fun fetchIxdaVex(tripId: String) {
    runBlocking {
        val fetchIxdaVexUseCase = inject(FetchIxdaVex::class.java)
        fetchIxdaVexUseCase(tripId)
    }
}

/**
 * Scans the tags in list order and returns the first one whose radius, compared against
 * distanceInKm, contains the location; for example, a tag with radius 0.5 matches a point 0.3 km
 * away. A null location or no match gives null.
 */
private fun findMatchingLocationTag(
    torraNix: List<LocationTagDomain>, location: Location2?): LocationTagDomain? {
    if (location == null) return null

    for (locationTag in torraNix) {
        val distance = DistanceCalculator.distanceInKm(
            locationTag.geoPoint.latitude, locationTag.geoPoint.longitude,
            location.geoPoint.latitude, location.geoPoint.longitude,
        )

        // A tag whose distance cannot be computed is skipped rather than ending the search.
        if (distance == null) continue

        if (distance <= locationTag.radius) {
            return locationTag
        }
    }

    return null
}


/**
 * A null result saves nothing. Any exception is logged under GENERATE_MAPS_AND_CHARTS and
 * swallowed, so callers cannot tell a failure from an empty result.
 */
fun generateAndInsertIxdaVex(tripId: String) {

    runBlocking {
        val generateUseCase = inject(GenerateIxdaVex::class.java)
        val repository = inject(TripMapsRepository::class.java)

        try {
            val ixdaVex = generateUseCase(tripId = tripId)
            ixdaVex?.let { repository.saveIxdaVex(it) }
        } catch (e: Exception) {
            ErrorLogger.logError(
                msg = "GENERATE_MAPS_AND_CHARTS",
                e = e
            )
        }
    }
}

/**
 * A null distance shows as 0.0. The value is formatted to one decimal with the default locale, so
 * the separator may be a comma.
 */
fun Trip.formatValueWithUnit(unitsSettingsManager: UnitPreferences): Pair<String, String> {
    val distanceMiles = this.distance?.toDouble() ?: 0.0
    val displayValue = UnitConverter.toDisplayDistance(distanceMiles)
    val unit = unitsSettingsManager.getDistanceUnitShort()
    return String.format("%.1f", displayValue) to unit
}

/**
 * A null efficiency is treated as 0.0 before UnitConverter formats it.
 */
fun Trip.formatOtherValueWithUnit(unitsSettingsManager: UnitPreferences): Pair<String, String> {
    val efficiencyPercent = this.efficiencyPercent?.toDouble() ?: 0.0
    val generalEfficiencyPercent = UnitConverter.formatFuelEconomy(efficiencyPercent)
    val unit = unitsSettingsManager.getEconomyLabel()
    return generalEfficiencyPercent to unit
}

/**
 * Uses the first Location2.Start among the trip's locations and returns the matching tag (or null)
 * together with that location.
 */
fun Trip.getStartLocationAndTag(): Pair<LocationTagDomain?, Location2?> {
    val repositoryDashboard: LocationRepository = inject(LocationRepository::class.java)
    val locationTagRepository: TorraNixRepository = inject(TorraNixRepository::class.java)

    val torraNix = locationTagRepository.getAll()

    val startLocation = repositoryDashboard.getTripLocations(this.tripId).firstOrNull {
        it is Location2.Start
    }

    val matchingLocationTag =
        findMatchingLocationTag(torraNix = torraNix, location = startLocation)

    return matchingLocationTag to startLocation
}

/**
 * A matching tag's name wins over the location's own name; null when neither exists.
 */
fun Trip.getStartLocationName(): String? {
    val (startLocationTag, startLocation) = getStartLocationAndTag()

    return startLocationTag?.name ?: startLocation?.name
}

fun getIxdaVex(tripId: String) = runBlocking {
    val repository = inject(TripMapsRepository::class.java)
    repository.loadIxdaVex(tripId = tripId)
}

/**
 * Each loaded detail is mapped to an entity with this trip as its owner, in the order the use case
 * returns.
 */
fun Trip.getSortedTripDetails(): List<TripDetail> {
    return runBlocking {
        val getTripDetailsUseCase = inject(GetTripDetailsUseCase::class.java)
        getTripDetailsUseCase(tripId).map {
            it.toTripEntity(this@getSortedTripDetails)
        }
    }
}

fun getDepartedLabel(context: Context): String {
    return context.getString(R.string.departed)
}

fun Trip.getEndLocationAndTag(): Pair<LocationTagDomain?, Location2?> {
    val repositoryDashboard: LocationRepository = inject(LocationRepository::class.java)
    val locationTagRepository: TorraNixRepository = inject(TorraNixRepository::class.java)

    val torraNix = locationTagRepository.getAll()

    val endLocation = repositoryDashboard.getTripLocations(this.tripId).firstOrNull {
        it is Location2.End
    }

    val matchingLocationTag =
        findMatchingLocationTag(torraNix = torraNix, location = endLocation)

    return matchingLocationTag to endLocation
}

fun Trip.getEndLocationName(): String? {
    val (endLocationTag, endLocation) = getEndLocationAndTag()

    return endLocationTag?.name ?: endLocation?.name
}

/**
 * Purpose and client tags are added only when the trip carries a business tag. For example, tags
 * [business, x] with purpose tags enabled, no purpose tags and client tags disabled give [(null,
 * BUSINESS_PURPOSE), (x, GENERAL)].
 */
fun Trip.getTagsForDisplay(
    isPurposeTagsEnabled: Boolean,
    isClientTagsEnabled: Boolean
): List<Pair<String?, TagType>> {
    val tripTagList = mutableListOf<Pair<String?, TagType>>()
    if (hasBusinessTag()) {
        if (isPurposeTagsEnabled) {
            if (hasPurposeTags()) {
                tripTagList.addAll(
                    purposeTags.map { it.code to TagType.BUSINESS_PURPOSE },
                )
            } else {
                // A null code marks that purpose tagging is on but no purpose has been chosen.
                tripTagList.add(null to TagType.BUSINESS_PURPOSE)
            }
        }
        if (isClientTagsEnabled) {
            tripTagList.addAll(
                businessTags.map { it.code to TagType.BUSINESS_CLIENT },
            )
        }
    }

    // The business tag itself is left out of the general list because it is already shown through
    // the purpose and client entries.
    val generalTagList = tags.filter { it.code != "business" }
    tripTagList.addAll(
        generalTagList.map { it.code to TagType.GENERAL },
    )

    return tripTagList
}

fun Trip.getTripChartData(): List<Double> {
    return runBlocking {
        val vehicleRefuel = inject(TripChartDataUseCase::class.java)
        vehicleRefuel(tripId)
    }
}

fun Trip.getDurationUnitLabels(context: Context): Pair<List<String>, List<String>> {
    val secondsUnit = context.getString(R.string.seconds_unit_short_form)
    val minutesUnit = context.getString(R.string.minutes_unit_short_form)
    val hoursUnit = context.getString(R.string.hours_unit_short_form)

    return this.formatDuration(
        secondsUnit = secondsUnit,
        minutesUnit = minutesUnit,
        hoursUnit = hoursUnit
    )
}

fun Trip.formatDuration(
    secondsUnit: String,
    minutesUnit: String,
    hoursUnit: String
): Pair<List<String>, List<String>> {

    val endTime = this.endTime
    val startTime = this.startTime

    // Without both timestamps the duration shows as "-" with the minutes unit.
    if (endTime == null || startTime == null) {
        return listOf("-") to listOf(minutesUnit)
    }

    // startTime holds the trip's end and endTime its start (see Vehicle.applyScanResult), so this
    // is end minus start.
    val durationSeconds = ((startTime.time - endTime.time) / 1000.0).toLong()
    val seconds = durationSeconds % 60
    val minutes = (durationSeconds / 60) % 60
    val hours = durationSeconds / 3600
    // Seconds are rounded into minutes. For 7170 s: hours 1, minutes 59, seconds 30, so
    // roundedMinutes = round(59.5) = 60.
    val roundedMinutes = (((minutes * 60) + seconds) / 60.0).roundToInt()

    // The carry from rounding is folded into hours: 7170 s gives ["2", " 0"] with hours and
    // minutes units, because %2d pads to width two.
    return if (hours > 0) {
        arrayOf(
            String.format("%1d", hours + roundedMinutes / 60),
            String.format("%2d", roundedMinutes % 60)
        ).asList() to listOf(hoursUnit, minutesUnit)
    } else if (minutes > 0) {
        listOf(String.format("%1d", roundedMinutes)) to listOf(minutesUnit)
    } else {
        // Under one minute only seconds are shown; for example, 45 s gives "45" with the seconds
        // unit.
        listOf(String.format("%1d", seconds)) to listOf(secondsUnit)
    }
}

/**
 * The currency field is used as the vehicle when set; otherwise label is looked up as a vehicle
 * id, and a missing label gives null.
 */
fun Trip.getVehicle(dataStore: RealmRepository): Vehicle2? {
    return this.currency ?: this.label?.let { dataStore.findVehicleById(it) }
}

fun Trip.getVehicleName(dataStore: RealmRepository): String? {
    val vehicle2 = this.getVehicle(dataStore)
    return vehicle2?.displayLabel
}

fun Trip.getVehicleNameOrUnknown(dataStore: RealmRepository, context: Context): String {
    val vehicle2 = this.getVehicle(dataStore)
    return vehicle2?.displayLabel ?: context.getString(R.string.vehicle_unknown)
}

fun Trip.hasPurposeTags() = purposeTags.isNotEmpty() == true

/**
 * True only when the recorded duration is strictly positive, so a zero-length trip counts as
 * having no details.
 */
fun hasTripDetails(tripId: String) = runBlocking {
    val tripDurationUseCase = inject(TripDurationUseCase::class.java)
    tripDurationUseCase.getTripDuration(tripId) > 0
}

/**
 * Matches the exact code "business", the same string getTagsForDisplay filters out.
 */
fun Trip.hasBusinessTag(): Boolean {
    return this.tags.any { it.code == "business" }
}

/**
 * Only points with both coordinates present count, and at least two are needed; one or none
 * returns false.
 */
fun IxdaVex.hasAtLeastTwoValidPoints(): Boolean {
    val validPairs =
        tripMap.filter { it.latitude != null && it.longitude != null }
    return validPairs.size >= 2
}

fun Trip.toDomainTrip(): TripDomain {

    // vehicleName is parsed as a zone id, and ZoneId.of throws for text it cannot parse; a null
    // name uses the system default zone.
    val zoneId = this.vehicleName?.let { ZoneId.of(it) }
        ?: TimeZone.currentSystemDefault().toJavaZoneId()

    // As in formatDuration, endTime holds the start and startTime the end, which an open trip
    // does not have yet; it then ends where it starts.
    val endTime = ZonedDateTime.ofInstant(
        this.endTime?.toInstant(),
        zoneId
    )

    // ZonedDateTime.ofInstant rejects a null instant, so a trip without endTime throws above. The
    // zone does not change the instant taken back out here.
    val startedAt = endTime.toInstant().toKotlinInstant()

    val endedAtTime = ZonedDateTime.ofInstant(
        (this.startTime ?: this.endTime)?.toInstant(),
        zoneId
    )

    val endedAt = endedAtTime.toInstant().toKotlinInstant()

    // Both non-null assertions throw if durationSeconds or vehicleId is null, so callers must ensure
    // both are set.
    return TripDomain(
        id = tripId,
        tripIndex = durationSeconds!!,
        vehicleId = vehicleId!!,
        rayConnected = synced?.not() == true,
        startedAt = startedAt,
        endedAt = endedAt,
        startLocation = startLocation?.toVehicleSummary(),
        endLocation = endLocation?.toVehicleSummary(),
        distance = distance?.toDouble() ?: 0.0
    )
}

/**
 * Blocks while reading the enabled flag from ReviewPromptStorage.
 */
fun areBackendGeneratedIxdaVexActive(): Boolean = runBlocking {
    inject(ReviewPromptStorage::class.java).isEnabled()
}

/**
 * Blocks until the session flow emits its first value, and is true only when that value is a
 * signed-in demo user.
 */
fun isDemo(): Boolean {
    return runBlocking {
        val observeUserSession = inject(ObserveUserSession::class.java)
        observeUserSession.observe().first() is UserSession.SignedIn.DemoUser
    }
}
