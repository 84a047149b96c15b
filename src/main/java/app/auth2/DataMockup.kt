/*
 * Seeds the local store with a complete demo account: a vehicle, a fuel refill, an odometer
 * reading, service records, fault codes, trips with tracks and business tags, and a subscription.
 * The entry point is demoUser, which gets or creates the vehicle and then calls the other builders
 * in a fixed order. Most writes go through the RealmRepository singleton and wrap their own
 * beginTransaction and commitTransaction pair, so callers must not already hold a write
 * transaction. The refill, the odometer update and the reverse geocoding run asynchronously and
 * can finish after demoUser returns. defaultTag is separate and seeds the tag list only when no
 * tags exist yet.
 */
package app.auth2

import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import android.content.res.Resources
import app.concurrent.ReminderType
import app.datastore2.RealmRepository
import app.datastore2.RealmRepository.getInstance
import app.di.ServiceLocator
import app.domain.model.BusinessKmUsage
import app.domain.model.BusinessKmUsageModel
import app.domain.model.OdometerLogDomain
import app.domain.model.TripDetailDomain
import app.expense.ExpenseRepository
import fuel.Fuel as Expense
import app.location2.LocationHelper
import logging.Logger2 as AppLogger
import app.net2.DateUtils
import app.odometer.usecase.OdometerLogFetch
import app.odometer.usecase.UpsertOdometerLog
import geo.GeoLocation
import app.repository.TripRepository
import app.repository2.RealmTagsRepository
import app.tags.TagType
import app.units2.Currency
import app.usecase.tags.CreateTag
import app.usecase.tags.ObserveTags
import app.usecase.tags.TagTripAsBusiness
import country.Country
import app.user.User
import app.vehicle3.DiagnosticTroubleCode
import app.vehicle3.FaultCode
import app.vehicle3.Subscription
import app.vehicle3.SyncInfo
import app.vehicle3.TripSummary
import app.vehicle3.TagType as TagEntry
import app.vehicle3.Vehicle
import app.vehicle3.Vehicle2
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.R
import co.miteno.trip.batchInsert as batchInsertTripDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber
import app.responses.PackedTimestamp
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs

/**
 * Creates the demo account's data: vehicle, refill, odometer, service records,
 * fault codes, trips with tracks and tags, and a subscription.
 */
object DataMockup {

    /**
     * Used only by defaultTag to log tag creation failures.
     */
    private val logger = AppLogger.create("DataMockup")

    /**
     * Stored lowercased with the default locale; isDemoUser lowercases its argument the same way,
     * so the comparison ignores case.
     */
    @JvmField
    val demoUserId = "24121A17-6DA4-400D-8E5F-CC9218A1DEDD".lowercase(Locale.getDefault())
    @JvmField
    val demoVehicleId = "5688EB55-9CCE-4027-9274-7A370FB56EA1".lowercase(Locale.getDefault())

    /**
     * JSON key/value fragments without surrounding braces, holding the lowercased ids.
     */
    @JvmField
    val vehicleIdJson = "\"vehicleid\":\"$demoVehicleId\""
    @JvmField
    val userIdJson = "\"userid\":\"$demoUserId\""

    /**
     * createdAt falls 222000 to 12960000 ms (about 3.7 minutes to 3.6 hours) before now and
     * updatedAt 1 to 216000 ms before now. Because 216000 is below 222000, updatedAt is always
     * later than createdAt.
     */
    private fun addDtcRecord(vehicle: Vehicle2?, dtcCode: String, resolved: Boolean) {
        val start = Date()
        start.time = System.currentTimeMillis() - randomInRange(222000, 12960000)
        val createdAt = PackedTimestamp.fromDate(start)

        val end = Date()
        end.time = System.currentTimeMillis() - randomInRange(1, 216000)
        val updatedAt = PackedTimestamp.fromDate(end)

        try {
            // The key includes createdAt, so the resolved and unresolved calls for the same code
            // normally get separate records. Any exception, including a null vehicle, is printed
            // and swallowed.
            val key = DiagnosticTroubleCode.buildCodeKey(dtcCode, vehicle!!.vehicleId, createdAt)
            var code = getInstance()!!.findOrCreateDtcCode(key, vehicle)
            getInstance()!!.realm!!.beginTransaction()
            code.createdAt = createdAt.toDate()
            code.updatedAt = updatedAt.toDate()
            code.code = dtcCode
            code.resolved = resolved
            // The two flags are drawn independently, so a record can have both, neither or just
            // one of them set.
            code.permanent = Math.random() < 0.5
            code.temporary = (Math.random() < 0.5)
            getInstance()!!.realm!!.commitTransaction()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Adds each kind of demo data once. Tags come from defaultTag, which must run first so that
     * markTripWithBusinessTag finds the tag names it expects.
     */
    suspend fun demoUser(
        realmTagsRepository: RealmTagsRepository,
        userDomain: User,
        demoUserCountry: Country,
    ) {
        val startDate = Date()
        val startOfWeek = Date().apply {
            time = startDate.time - (1000 * 3600 * 13)
        }

        val vehicle = getOrCreateVehicle(userDomain.userId, userDomain.vehicleId)
        // Returns early if the vehicle already has trips between the start of the week and now, so
        // repeated calls within a week do not duplicate data. The subscription is also skipped in
        // that case.
        if (getInstance().findTripsForVehicle(
                vehicle, DateUtils.startOfWeek(), DateUtils.now()
            ).size > 0
        ) {
            return
        }

        //Add 1 demo entry for refills
        refill(vehicle, startDate, demoUserCountry)
        // odometer launches a coroutine and is not awaited.
        vehicle?.vehicleId?.let { odometer(it) }

        //Add 3 service records
        val serviceRecordTypes = listOf<ReminderType>(
            ReminderType.tyreCondition,
            ReminderType.tyreRotation,
            ReminderType.tyrePressure
        )
        for (recordType in serviceRecordTypes) {
            addServiceRecord(vehicle, recordType)
        }

        //Add 4 dtc codes
        val obdFaultCodes = listOf(
            "P0100",
            "P0200",
            "P0113",
            "P0238"
        )
        // Each code is recorded twice: once unresolved and once resolved.
        for (dtcCode in obdFaultCodes) {
            addDtcRecord(vehicle, dtcCode, false)
            addDtcRecord(vehicle, dtcCode, true)
        }
        // Loads the fault code lookup table from SampleData after the vehicle's own codes are
        // stored.
        dtcCode()

        //Create 3 dummy trips
        var businessTagsAdded = false
        // randomPastDate subtracts milliseconds, so these end times fall 3.6 to 43.2 seconds
        // before now.
        val tripDates = listOf(
            randomPastDate(3600, 12 * 3600),
            randomPastDate(3600, 12 * 3600),
            randomPastDate(3600, 12 * 3600)
        )
        for (tripDate in tripDates) {
            val trip = createTrip(vehicle, tripDate)
            // Only the first trip is tagged as business.
            if (!businessTagsAdded) {
                //Save trip tags for first trip
                markTripWithBusinessTag(realmTagsRepository, trip)
                businessTagsAdded = true
            }

            // Each call gets a fresh ArrayList copy of the route. completeTrip uses the route for
            // the start and end points, and addTripTrack uses it for one point every two seconds.
            if (demoUserCountry == Country.UnitedStates) {
                completeTrip(trip.tripId, vehicle, userDomain.userId, ArrayList(usRoutePoints()))
                addTripTrack(trip.tripId, vehicle, ArrayList(usRoutePoints()))
            } else {
                completeTrip(trip.tripId, vehicle, userDomain.userId, ArrayList(listOf(*SampleData.tripSydney)))
                addTripTrack(trip.tripId, vehicle, ArrayList(listOf(*SampleData.tripSydney)))
            }
        }
        addDemoSubscription()
    }

    /**
     * Writes a subscription that starts now. The end date is the same calendar moment with the
     * year set to 2099. It is inserted with copyToRealm inside its own transaction.
     */
    private fun addDemoSubscription() {
        getInstance()!!.realm!!.beginTransaction()
        val subscription = Subscription()
        subscription.id = "demoMitenoUnlimited"
        subscription.status = "Active"
        val calendar = Calendar.getInstance()
        subscription.startTime = calendar.time
        calendar[Calendar.YEAR] = 2099
        subscription.endTime = calendar.time
        subscription.userId = "24121A17-6DA4-400D-8E5F-CC9218A1DEDD"
        subscription.vehicleId = "5688EB55-9CCE-4027-9274-7A370FB56EA1"
        subscription.subscriptionTypeId = "miteno_unlimited"
        getInstance()!!.realm!!.copyToRealm(subscription)
        getInstance()!!.realm!!.commitTransaction()
    }

    /**
     * Reads only the first emission of the tag flow; any existing tag stops seeding. Each tag is
     * created on its own, so one failure is logged and the remaining tags are still attempted.
     */
    suspend fun defaultTag(createTag: CreateTag, observeTags: ObserveTags) {
        val allTags = observeTags().first()
        if (!allTags.isNullOrEmpty()) return

        val resources: Resources = MiteNoApplication.getApplication().getResources()

        val personalTags: Array<String> =
            resources.getStringArray(R.array.demo_account_personal_tags)
        val purposeTags: Array<String> =
            resources.getStringArray(R.array.demo_account_business_purpose_tags)
        val clientTags: Array<String> =
            resources.getStringArray(R.array.demo_account_business_client_tags)

        for (tag in personalTags) {
            try {
                createTag(CreateTag.Param(tag, TagType.General))
            } catch (e: Exception) {
                logger.error("personalTags", e)
            }
        }

        for (tag in purposeTags) {
            try {
                createTag(CreateTag.Param(tag, TagType.BusinessPurpose))
            } catch (e: Exception) {
                logger.error("purposeTags", e)
            }
        }

        for (tag in clientTags) {
            try {
                createTag(CreateTag.Param(tag, TagType.BusinessClient))
            } catch (e: Exception) {
                logger.error("clientTags", e)
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until TagTripAsBusiness finishes. After that, the
     * first entry of the purpose array and of the client array are attached to the trip, so both
     * resource arrays must be non-empty.
     */
    private fun markTripWithBusinessTag(
        tagsRepository: RealmTagsRepository, trip: Vehicle
    ) {
        val tagTripAsBusiness: TagTripAsBusiness = ServiceLocator.getService(
            TagTripAsBusiness::class.java
        )
        runBlocking {
            tagTripAsBusiness(trip.tripId)
        }
        val resources: Resources = MiteNoApplication.getApplication().getResources()
        tagsRepository.addTagToTrip(
            getInstance()!!.realm,
            resources.getStringArray(R.array.demo_account_business_purpose_tags)[0],
            TagEntry.BUSINESS_PURPOSE,
            trip.tripId
        )

        tagsRepository.addTagToTrip(
            getInstance()!!.realm,
            resources.getStringArray(R.array.demo_account_business_client_tags)[0],
            TagEntry.BUSINESS_CLIENT,
            trip.tripId
        )
    }

    /**
     * Builds a fixed business usage record. 750 tagged of 1000 allowed gives the stated 75
     * percent. The values are parsed from strings so the decimals are exact, and the same domain
     * item fills both slots of the model.
     */
    fun buildPriceRecord(
        vehicleId: String, startDate: Instant, endDate: Instant
    ): BusinessKmUsageModel {
        val domainItem = BusinessKmUsage(
            vehicleId,
            startDate,
            endDate,
            allowedBusinessKMUsage = BigDecimal.parseString("1000"),
            totalTripsDistanceTaggedAsBusiness = BigDecimal.parseString("750"),
            totalTripsDistanceExportedAsBusiness = BigDecimal.parseString("750"),
            tripsDistanceTaggedAsBusiness = BigDecimal.parseString("600"),
            totalClaimable = BigDecimal.parseString("185"),
            businessUsagePercentage = 75f,
            currency = Currency.Dollars
        )

        return BusinessKmUsageModel(
            vehicleId, domainItem, domainItem
        )
    }

    /**
     * Runs as the reverse geocoding callback, after completeTrip has committed, so it opens its
     * own transaction. A null name leaves the trip unchanged.
     */
    private fun setStartAddress(trip: Vehicle, s: String?) {
        if (s != null) {
            getInstance()!!.realm!!.beginTransaction()
            val start: SyncInfo = trip.startLocation!!
            start.name = s

            getInstance()!!.realm!!.commitTransaction()
        }
    }

    /**
     * End-location counterpart of setStartAddress, with the same null handling.
     */
    private fun setEndAddress(trip: Vehicle, s: String?) {
        if (s != null) {
            getInstance()!!.realm!!.beginTransaction()
            val end: SyncInfo = trip.endLocation!!
            end.name = s

            getInstance()!!.realm!!.commitTransaction()
        }
    }

    /**
     * Sets both trip endpoints in one transaction. The start, named "Departed", takes the first
     * coordinate. The end, named "Arrived", takes the coordinate at index duration/2, clamped to
     * the last element. For example, a 600 second trip points at index 300; with 200 coordinates
     * it uses index 199. Street names are then filled in asynchronously.
     */
    fun completeTrip(
        tripId: String?, vehicle: Vehicle2?, userId: String, coords: ArrayList<Pair2<*, *>>
    ) {
        getInstance()!!.realm!!.beginTransaction()
        val trip = getInstance()!!.findOrCreateTrip(tripId, vehicle)
        val start = getInstance()!!.findOrCreateTripDetail(trip, userId)
        start.name = "Departed"
        // An empty list leaves the start coordinates unset.
        val coordinates = if (coords.size > 0) coords.get(0) else null
        if (coordinates != null) {
            start.latitude = coordinates.first as Double
            start.longitude = coordinates.second as Double
        }

        val end = getInstance()!!.findOrCreateLocation(trip, userId)
        end.name = "Arrived"

        if ((trip.getEndTime() != null) && (trip.getStartTime() != null)) {
            val totalTimeSeconds =
                (((trip.getEndTime()!!.getTime() - trip.getStartTime()!!.getTime()) / 1000.0)).toLong()
            // Matches the two-second spacing used by addTripTrack, so the end point lines up with
            // the last track point when the route is long enough.
            val lastpointIndex = ((totalTimeSeconds / 2)) // one track point per two seconds
            val lastCoordinates =
                if (lastpointIndex < coords.size) coords.get(lastpointIndex.toInt()) else coords.get(
                    coords.size - 1
                )
            if (lastCoordinates != null) {
                end.latitude = lastCoordinates.first as Double
                end.longitude = lastCoordinates.second as Double
            }
        }
        getInstance()!!.realm!!.commitTransaction()

        val application = MiteNoApplication.getApplication()
        // The callbacks hold the managed trip object and write to it later through setStartAddress
        // and setEndAddress.
        LocationHelper.reverseGeocodeAsync(
            application, trip.startLocation!!.latitude!!, trip.startLocation!!.longitude!!,
            { s: String? ->
                this.setStartAddress(
                    trip, s
                )
            })


        val application1 = MiteNoApplication.getApplication()
        LocationHelper.reverseGeocodeAsync(
            application1, trip.endLocation!!.latitude!!, trip.endLocation!!.longitude!!,
            { s: String? ->
                this.setEndAddress(
                    trip, s
                )
            })
    }

    /**
     * Returns a value from start to end inclusive. For example, (1, 4) rounds random*3 to 0..3,
     * giving 1..4, with the two endpoints half as likely as the middle values.
     */
    private fun randomInRange(start: Int, end: Int): Int {
        val realmRange = end - start
        return start + Math.round(Math.random() * realmRange).toInt()
    }

    /**
     * Parses every object in the JSON array into a FaultCode, skipping null entries. The list is
     * saved on the Main dispatcher. A parse error is logged at debug level and nothing is saved.
     */
    private suspend fun dtcCode() {
        try {
            val json_response = SampleData.faultCodesJson
            val json_array = JSONArray(json_response)
            val fault_codes: ArrayList<FaultCode> = ArrayList<FaultCode>()
            for (i in 0 until json_array.length()) {
                val json_object = json_array.getJSONObject(i)
                if (json_object != null) {
                    fault_codes.add(FaultCode(json_object))
                }
            }
            withContext(Dispatchers.Main) {
                getInstance()!!.saveDtcCodes(fault_codes)
            }
        } catch (e: JSONException) {
            Timber.d("GOFARAPI - downloadDTCLookup json parsing error: $e")
        }
    }

    /**
     * start and end are milliseconds before now.
     */
    fun randomPastDate(start: Int, end: Int): Date {
        val end2 = Date()
        end2.time = System.currentTimeMillis() - randomInRange(start, end)
        return end2
    }

    /**
     * Sets recordedAt to now. Tyre condition and tyre pressure reminders get a minimum time one
     * week ahead. Tyre rotation gets a reading threshold of the vehicle's total distance plus
     * 1000. Any other type is saved without a threshold.
     */
    private fun addServiceRecord(vehicle: Vehicle2?, type: ReminderType) {
        val startTime = Calendar.getInstance()

        val serviceRecord = TripSummary()
        serviceRecord.recordedAt = Calendar.getInstance().time
        serviceRecord.unitType = type

        //Set the start time and reading that we pass to the service
        when (type) {
            ReminderType.tyreCondition -> {
                startTime.add(Calendar.DAY_OF_MONTH, 7)
                serviceRecord.minTime = (startTime.time)
            }

            ReminderType.tyreRotation -> {
                serviceRecord.maxReading = (RealmRepository.getInstance()
                    .calculateTotalDistance(vehicle) + 1000)
            }

            ReminderType.tyrePressure -> {
                serviceRecord.unitType = (type)
                startTime.add(Calendar.DAY_OF_MONTH, 7)
                serviceRecord.minTime = (startTime.time)
            }

            else -> {}
        }
        getInstance().saveMaintenanceLog(serviceRecord, vehicle)
    }

    /**
     * Both sides are lowercased with the default locale before comparing.
     */
    @JvmStatic
    fun isDemoUser(userId: String): Boolean {
        return demoUserId == userId.lowercase(Locale.getDefault())
    }

    /**
     * Picks a fixed location by country; any country other than the United States, including null,
     * gets the second one. Volume is drawn from 10 to 201 and the odometer from 1 to 60000, with
     * all amounts converted using US_CURRENCY decimal mode. A null date means now.
     */
    fun refill(
        vehicle: Vehicle2?, date: Date?, country: Country?
    ) {
        val loc: GeoLocation =
            if (country == Country.UnitedStates) GeoLocation(
                "Mt Calvary",
                "118 Mt Calvary Dr, San Antonio, TX 78209, USA",
                29.4882366442408,
                -98.44762376077276
            ) else GeoLocation(
                "Cowper Wharf",
                "61-63 Cowper Wharf Rd (Corner, Dowling St, Woolloomooloo NSW 2011",
                -33.86954117663284,
                151.22131331895793
            )
        val volume = randomInRange(10, 201).toDouble()
        // tax is between 1 and 4. For example, volume 120
        // and tax 3 give a price of 360.
        val tax = randomInRange(1, 4).toDouble()
        val price = volume * tax

        val odometer = randomInRange(1, 60000).toDouble()

        val entry = Expense.FuelEntry(
            UUID.randomUUID().toString(),
            vehicle!!.vehicleId,
            date?.toInstant()?.toKotlinInstant() ?: Clock.System.now(),
            loc,
            litres = BigDecimal.fromDouble(volume, DecimalMode.US_CURRENCY),
            isAttachmentUploaded = false,
            odometer = BigDecimal.fromDouble(odometer, DecimalMode.US_CURRENCY),
            pricePerLitre = BigDecimal.fromDouble(tax, DecimalMode.US_CURRENCY),
            totalCost = BigDecimal.fromDouble(price, DecimalMode.US_CURRENCY)
        )

        val expenseRepository = ServiceLocator.getService(ExpenseRepository::class.java)
        // The save runs on GlobalScope, so refill returns before the entry is persisted.
        GlobalScope.launch {
            expenseRepository.saveExpense(entry)
        }
    }

    /**
     * Inside one transaction, creates one detail row for every two seconds of the trip. For
     * example, an 1800 second trip gives 900 rows, indexed 0 to 899 and stamped start + 2000*i ms.
     * Rows beyond the end of the coordinate list get null latitude and longitude. Without start
     * and end times, only an empty transaction runs.
     */
    fun addTripTrack(
        tripId: String?, vehicle: Vehicle2?, coords: ArrayList<Pair2<*, *>>,
    ) {
        getInstance()!!.realm!!.beginTransaction()
        val tipDetailsRepository = ServiceLocator.getService(TripRepository::class.java)

        val trip = getInstance()!!.findOrCreateTrip(tripId, vehicle)
        if (trip != null && trip.endTime != null && trip.startTime != null) {
            val totalTimeSeconds =
                (((trip.endTime!!.time - trip.startTime!!.time) / 1000.0)).toLong()
            val totalTrackPoints = totalTimeSeconds / 2
            var accelleration: Double

            // (300..600 - 300) / 1000 gives a value from 0.0 to 0.3. It is redrawn every 10 points
            // and used for all three acceleration arguments.
            accelleration = ((randomInRange(300, 600) - 300).toDouble()) / 1000.0
            var fuelBlock: Double = 0.0
            val details2 = ArrayList<TripDetailDomain>()
            for (i in 0 until totalTrackPoints) {
                if (i % 10 == 0L) {
                    accelleration = ((randomInRange(300, 600) - 300).toDouble()) / 1000.0
                }

                val coordinates = if (i < coords.size) coords.get(i.toInt()) else null
                val lat: Double? = if (coordinates != null) coordinates.first as Double else null
                val lon: Double? = if (coordinates != null) coordinates.second as Double else null
                val timeStamp = Instant.fromEpochMilliseconds(trip.startTime!!.time + 2000 * i)

                // Cumulative: each point adds 0.1 to 1.5.
                fuelBlock += ((randomInRange(1, 15).toDouble())) / 10.0
                // one entry for each point on the track
                details2.add(
                    TripDetailDomain(
                        UUID.randomUUID().toString(),
                        trip.tripId,
                        null,
                        (trip.distance ?: 0.0) * i,
                        1L,
                        fuelBlock,
                        lat,
                        lon,
                        null,
                        ((randomInRange(100, 550) - 100).toDouble()) / 10.0,
                        null,
                        timeStamp,
                        accelleration,
                        accelleration,
                        accelleration,
                        i.toInt(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                    )
                )
            }

            // Inserted while the Realm write transaction is still open.
            batchInsertTripDetails(
                details2, tipDetailsRepository
            )
        }

        getInstance()!!.realm!!.commitTransaction()
    }

    /**
     * Creates a trip with a random UUID. It ends at endDate and starts 1 ms to 1 hour earlier,
     * with random metrics. The returned object is the managed trip after commit.
     */
    fun createTrip(vehicle: Vehicle2?, endDate: Date): Vehicle {
        getInstance()!!.realm!!.beginTransaction()
        val trip = getInstance().findOrCreateTrip(UUID.randomUUID().toString(), vehicle)
        trip.setVehicleId(vehicle!!.vehicleId)
        trip.setEndTime(endDate)
        val startDate = Date().apply {
            time = endDate.time - randomInRange(1, 3600000)
        }
        trip.setStartTime(startDate)

        trip.setTimeZoneId(TimeZone.getDefault().id)
        trip.setEndTimeZoneId(TimeZone.getDefault().id)
        trip.setVin("Unknown_VIN")
        trip.setDeviceModel("MITENO")
        // The trip number is the number of Vehicle rows stored at this point in the transaction.
        val tripCount =
            (getInstance().realm!!.where(Vehicle::class.java).count())
        trip.setTripNumber(tripCount)
        trip.setAverageFuel(randomInRange(1, 99).toDouble())
        trip.setFuelPrice(randomInRange(1, 99).toDouble())
        trip.setTemperature(randomInRange(1, 99).toDouble())
        trip.setTotalDistance(randomInRange(1, 99).toDouble())
        trip.setCylinders(0)
        trip.setGear(3)
        trip.setSynced(false)
        trip.setConnected(false)
        trip.setDistance(randomInRange(1, 99).toDouble())
        trip.setFuelRate(randomInRange(1, 11).toDouble())
        trip.setAdjustedFuel(randomInRange(1, 2).toDouble())
        trip.setEngineLoad(randomInRange(10, 21).toDouble())
        trip.setFuelUsed(randomInRange(10, 35).toDouble())
        trip.setEfficiencyPercent(randomInRange(1, 11).toDouble())

        getInstance().realm!!.commitTransaction()
        return trip
    }

    /**
     * Inside one transaction, either returns the stored vehicle or builds a default one; vehicleId
     * must be non-null in the second case. copyToRealmOrUpdate writes it either way and returns
     * the managed instance.
     */
    fun getOrCreateVehicle(userId: String?, vehicleId: String?): Vehicle2? {
        var vehicle2: Vehicle2?
        getInstance()!!.realm!!.beginTransaction()
        vehicle2 = getInstance().findVehicleById(vehicleId)
        if (vehicle2 == null) {
            vehicle2 = Vehicle2()
            vehicle2.vin = "Unknown_VIN"
            vehicle2.year = 2021
            vehicle2.make = "Hyundai"
            vehicle2.model = "Tucson"
            vehicle2.name = "Blue Hyundai"
            vehicle2.calculatedOdometer = 7000.0
            vehicle2.fuelType = "Petrol"
            vehicle2.transmission = "Manual"
            vehicle2.firmwareVersion = "4.1.12.0"
            vehicle2.userId = userId
            vehicle2.vehicleId = vehicleId!!
            vehicle2.engineCapacity = 2000
            vehicle2.active = true
        }
        vehicle2 = getInstance().realm!!.copyToRealmOrUpdate(vehicle2)

        getInstance().realm!!.commitTransaction()

        return vehicle2
    }

    /**
     * Returns the launched Job without waiting for it. It writes a random reading from 1 to 60000
     * only when that reading differs from the current one by more than 0.0001. A missing current
     * log counts as 0.0.
     */
    fun odometer(vehicleId: String) = GlobalScope.launch {
        val rand = randomInRange(1, 60000).toDouble()
        val repository = ServiceLocator.getService(
            UpsertOdometerLog::class.java
        )
        val currentOdometerLogDomain = ServiceLocator.getService(
            OdometerLogFetch::class.java
        ).fetch(vehicleId)

        if (abs(rand - (currentOdometerLogDomain?.odometerReading ?: 0.0)) > 0.0001) {
            repository(
                OdometerLogDomain(
                    odometerReading = rand, vehicleId = vehicleId
                )
            )
        }
    }
}
