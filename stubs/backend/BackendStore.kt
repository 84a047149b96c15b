// Stands in for the app's backend (see BackendServer.kt): what it stores, per account, and what it
// computes from that (trip statistics, trends, business-km usage and claims, parked vehicles).
package backend

import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** One user of the backend and everything stored for them. */
class Account(val id: String, var email: String, var password: String, val createdAt: String) {
    /** The profile (UserDto's fields but id and email), as last sent. */
    val profile: Doc = LinkedHashMap()
    val vehicles = LinkedHashMap<String, Doc>()
    val trips = LinkedHashMap<String, Doc>()
    /** Uploaded trip details by trip id, keyed by their index. */
    val tripDetails = HashMap<String, java.util.TreeMap<Int, Doc>>()
    /** Tags on trips by trip id: (tag type, tag name) with the relation's numeric id. */
    val tripTags = HashMap<String, MutableList<TripTag>>()
    val tags = LinkedHashMap<String, Doc>()
    val locationTags = LinkedHashMap<String, Doc>()
    val locations = LinkedHashMap<String, Doc>()
    val events = LinkedHashMap<String, Doc>()
    val expenses = LinkedHashMap<String, Doc>()
    val refills = LinkedHashMap<String, Doc>()
    val attachments = LinkedHashMap<String, Attachment>()
    val odometerLogs = LinkedHashMap<String, Doc>()
    val diagnosticTroubleCodes = LinkedHashMap<String, Doc>()
    val batteryLogs = LinkedHashMap<String, Doc>()
    val maintenanceLogs = LinkedHashMap<String, Doc>()
    val notificationTokens = LinkedHashMap<String, Doc>()
    val purchases = ArrayList<Doc>()
    /** Subscriptions and activations, in FeatureMetadataDto's shape plus "feature_name". */
    val features = ArrayList<Doc>()
    val dataExports = ArrayList<Doc>()
    val roadsideRequests = ArrayList<Doc>()
    val serviceQuoteAcceptances = ArrayList<Doc>()
    val healthLogs = ArrayList<JsonElement>()
    val rules = LinkedHashMap<String, Doc>()
    val friends = LinkedHashSet<String>()
    /** Users who asked this one to be friends, by their ids. */
    val incomingFriendRequests = LinkedHashSet<String>()

    /** UserDto: every field, the booleans never null. */
    fun userDto(): JsonObject = obj(
        "id" to id,
        "country" to profile["country"],
        "firstname" to profile["firstname"],
        "lastname" to profile["lastname"],
        "phone" to profile["phone"],
        "publicVisibility" to (profile.bool("publicVisibility") ?: false),
        "bondedVehicleId" to profile["bondedVehicleId"],
        "localPlanSettings" to profile["localPlanSettings"],
        "distanceUnit" to profile["distanceUnit"],
        "weightUnit" to profile["weightUnit"],
        "fuelUnit" to profile["fuelUnit"],
        "economyUnit" to profile["economyUnit"],
        "currencyUnit" to profile["currencyUnit"],
        "isTaggingSoundEffectEnabled" to (profile.bool("isTaggingSoundEffectEnabled") ?: true),
        "isPurposeTagAvailable" to (profile.bool("isPurposeTagAvailable") ?: true),
        "isClientTagAvailable" to (profile.bool("isClientTagAvailable") ?: true),
        "email" to email,
        "plan" to profile["plan"],
    )

    /** True when the trip carries a business tag: "business" of the general kind, or any client or purpose tag. */
    fun isBusiness(tripId: String): Boolean = tripTags[tripId].orEmpty().any {
        it.type == "business-client" || it.type == "business-purpose" || it.name.equals("business", ignoreCase = true)
    }

    fun tripStart(trip: Map<String, JsonElement>): Long? = Iso.parse(trip.str("startTime"))
}

/** A tag on a trip. */
class TripTag(val id: Long, val tripId: String, val type: String, val name: String)

/** An attachment: what the app announced, and the bytes once uploaded. */
class Attachment(val meta: Doc, var bytes: ByteArray? = null, var contentType: String = "application/octet-stream")

/** An address the server handed out: what a GET and a PUT of it do. */
class PublishedFile(val get: (() -> Reply)? = null, val put: ((BackendCall) -> Reply)? = null)

/** Login session: a token of one account, valid for [ttl] seconds from [created]. */
class Session(val token: String, val userId: String, val created: Long, val ttl: Long) {
    var ended = false
    fun valid(now: Long) = !ended && now < created + TimeUnit.SECONDS.toMillis(ttl)
}

/** Everything the stand-in holds. Callers synchronise on it. */
class BackendStore {
    private val random = SecureRandom()
    val accounts = LinkedHashMap<String, Account>()
    val sessions = LinkedHashMap<String, Session>()
    /** Which account a vehicle or a trip was first stored by. */
    val vehicleOwners = HashMap<String, String>()
    val tripOwners = HashMap<String, String>()
    /** Demo accounts saved from the welcome screen: e-mail and country. */
    val demoAccounts = LinkedHashMap<String, Doc>()
    /** Password-reset requests: e-mail and when. */
    val passwordResets = ArrayList<Doc>()
    /** Content published at unguessable addresses (pre-signed URLs), by "kind/key". */
    val files = HashMap<String, PublishedFile>()
    private var nextTripTagId = 1L

    // Catalogues: empty until a test or operator adds to them.
    val firmwares = ArrayList<Doc>()
    val firmwareFiles = HashMap<String, ByteArray>()
    val vehicleModels = java.util.TreeMap<String, java.util.TreeSet<String>>(String.CASE_INSENSITIVE_ORDER)
    val subscriptionTypes = ArrayList<Doc>()
    val integrations = ArrayList<Doc>()
    val dtcLookups = ArrayList<Doc>()
    val dtcLookupFiles = HashMap<String, List<JsonObject>>()
    /** Log lines sent to the Logentries input, as (token, line), oldest first. */
    val logLines = ArrayList<Pair<String, String>>()
    /** The app's Remote Config values (Firebase), as the project's template publishes them. */
    val remoteConfig = LinkedHashMap<String, String>()

    fun newId(): String = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun newToken(): String = ByteArray(32).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun nextTripTagId() = nextTripTagId++

    fun accountByEmail(email: String): Account? = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    @Synchronized
    fun authenticate(token: String?): Account? {
        val session = sessions[token ?: return null] ?: return null
        return if (session.valid(System.currentTimeMillis())) accounts[session.userId] else null
    }

    @Synchronized
    fun expireSessions() = sessions.values.forEach { it.ended = true }

    @Synchronized
    fun activateSubscription(email: String, vehicleId: String?, featureName: String, days: Int) {
        val account = accountByEmail(email) ?: throw IllegalArgumentException("No account $email")
        val now = System.currentTimeMillis()
        account.features.add(linkedMapOf(
            "feature_name" to json(featureName),
            "id" to json(newId()),
            "status" to json("active"),
            "startTime" to json(Iso.format(now)),
            "endTime" to json(Iso.format(now + TimeUnit.DAYS.toMillis(days.toLong()))),
            "userId" to json(account.id),
            "vehicleId" to json(vehicleId),
            "createdAt" to json(Iso.format(now)),
            "updatedAt" to json(Iso.format(now)),
            "SubscriptionTypeId" to json(featureName),
            // A vehicle's subscription names the car it covers, as FeatureMetadataMetadataDto reads it.
            "metadata" to (vehicleId?.let { account.vehicles[it] }?.let { car ->
                obj("make" to car["make"], "year" to car["year"], "model" to car["model"], "registration" to car["registrationNumber"])
            } ?: JsonNull),
        ))
    }

    @Synchronized
    fun addFirmware(version: String, description: String, product: String, file: String, content: ByteArray) {
        firmwares.add(linkedMapOf("version" to json(version), "description" to json(description), "file" to json(file), "product" to json(product)))
        firmwareFiles[file] = content
    }

    @Synchronized
    fun addVehicle(email: String, vehicleId: String, fields: JsonObject) {
        val account = accountByEmail(email) ?: throw IllegalArgumentException("No account $email")
        claimVehicle(account, vehicleId)
        account.vehicles[vehicleId] = linkedMapOf("id" to json(vehicleId), "userId" to json(account.id)).apply { putAll(fields) }
    }

    @Synchronized
    fun addVehicleModel(make: String, model: String) {
        vehicleModels.getOrPut(make) { java.util.TreeSet(String.CASE_INSENSITIVE_ORDER) }.add(model)
    }

    @Synchronized
    fun addSubscriptionType(id: String, privilege: String, maxBusinessKmUsage: Float?) {
        subscriptionTypes.add(linkedMapOf("id" to json(id), "privilege" to json(privilege), "metadata" to obj("maxBusinessKMUsage" to maxBusinessKmUsage)))
    }

    @Synchronized
    fun addIntegration(platformId: String, key: String, value: String) {
        integrations.add(linkedMapOf("id" to json(newId()), "platformId" to json(platformId), "appId" to JsonNull, "key" to json(key), "value" to json(value)))
    }

    @Synchronized
    fun addDtcLookup(fileName: String, codes: List<JsonObject>) {
        // As the app reads them (FileRecord): id, version (each published one newer) and file name.
        dtcLookups.add(linkedMapOf("id" to json(newId()), "version" to json(dtcLookups.size + 1), "file" to json(fileName), "createdAt" to json(Iso.now())))
        dtcLookupFiles[fileName] = codes
    }

    /** The account that stored [vehicleId], when it is [account]'s or nobody's yet (then it becomes [account]'s). */
    fun claimVehicle(account: Account, vehicleId: String) {
        val owner = vehicleOwners.getOrPut(vehicleId) { account.id }
        if (owner != account.id) throw ApiError(404, "Error", "Unknown \"Vehicle\" id \"$vehicleId\".")
    }

    fun ownsVehicle(account: Account, vehicleId: String) = vehicleOwners[vehicleId] == null || vehicleOwners[vehicleId] == account.id

    fun claimTrip(account: Account, tripId: String) {
        val owner = tripOwners.getOrPut(tripId) { account.id }
        if (owner != account.id) throw ApiError(404, "Error", "Unknown \"Trip\" id \"$tripId\".")
    }

    /** Publishes an unguessable address of the server (a pre-signed URL) answering GET and/or PUT; returns its path. */
    fun publish(kind: String, file: PublishedFile): String {
        val key = "$kind/${newToken()}"
        files[key] = file
        return "/files/$key"
    }

    // ---- Computations from stored trips ----

    /** Trip statistics computed from the uploaded details of the trip. */
    fun tripStats(account: Account, tripId: String): Map<String, Any?> {
        val details = account.tripDetails[tripId]?.values.orEmpty()
        val distance = details.sumOf { it.num("distanceLogInterval") ?: 0.0 }
        val litres = details.sumOf { it.num("litresLogInterval") ?: 0.0 }
        val co2 = details.sumOf { it.num("co2LogInterval") ?: 0.0 }
        val speeds = details.mapNotNull { it.num("speed") }
        val efficiency = details.mapNotNull { it.num("efficiencyMetric") }
        val times = details.mapNotNull { Iso.parse(it.str("timestamp")) }
        return linkedMapOf(
            "numberOfTripDetails" to details.size,
            "distance" to distance,
            "litres" to litres,
            "co2" to co2,
            "averageSpeed" to (if (speeds.isEmpty()) 0.0 else speeds.average()),
            "maxSpeed" to (speeds.maxOrNull() ?: 0.0),
            "litresPerHundredKm" to (if (distance > 0) litres / distance * 100 else 0.0),
            "score" to (if (efficiency.isEmpty()) null else efficiency.average()),
            "startTime" to times.minOrNull()?.let { Iso.format(it) },
            "endTime" to times.maxOrNull()?.let { Iso.format(it) },
        )
    }

    /** IxdaVexDto (trip map and chart series) computed from the trip's details. */
    fun tripMapsAndCharts(account: Account, tripId: String): JsonObject {
        val details = account.tripDetails[tripId]?.values.orEmpty()
        val map = details.mapNotNull { d ->
            val location = d["location"] as? JsonObject ?: return@mapNotNull null
            val lat = location.num("lat") ?: return@mapNotNull null
            val lng = location.num("lng") ?: return@mapNotNull null
            obj("lat" to lat, "lng" to lng, "efficiencyMetric" to (d.num("efficiencyMetric")?.toLong() ?: 0L))
        }
        val speed = details.map { it.num("speed") ?: 0.0 }
        // Braking: the deceleration along the car's axis, in g; acceleration shows as 0.
        val braking = details.map { d -> (d.num("xAxisAcceleration") ?: 0.0).let { if (it < 0) -it else 0.0 } }
        val economy = details.map { d ->
            val km = d.num("distanceLogInterval") ?: 0.0
            val l = d.num("litresLogInterval") ?: 0.0
            if (km > 0) l / km * 100 else 0.0
        }
        return obj("map" to map, "braking" to braking, "speed" to speed, "economy" to economy)
    }

    /** The stored trips of [vehicleId] (all of the account's when null) that start in [from, to). */
    fun tripsIn(account: Account, vehicleId: String?, from: Long?, to: Long?): List<Doc> =
        account.trips.values.filter { t ->
            (vehicleId == null || t.str("vehicleId") == vehicleId) &&
                account.tripStart(t).let { s -> s != null && (from == null || s >= from) && (to == null || s < to) }
        }

    /** Distance of a stored trip: the one it was uploaded with, else the one computed from its details. */
    fun distanceOf(account: Account, trip: Map<String, JsonElement>): Double =
        trip.num("distance") ?: (tripStats(account, trip.str("id") ?: "")["distance"] as Double)

    /** BusinessKmUsageDto of [vehicleId] for trips starting in [from, to). */
    fun businessKmUsage(account: Account, vehicleId: String, from: Long?, to: Long?, includeClaimable: Boolean): JsonObject {
        val trips = tripsIn(account, vehicleId, from, to)
        val business = trips.filter { account.isBusiness(it.str("id") ?: "") }
        val total = trips.sumOf { distanceOf(account, it) }
        val businessKm = business.sumOf { distanceOf(account, it) }
        val exported = business.filter { trip -> exportedAsBusiness(account, trip) }.sumOf { distanceOf(account, it) }
        val allowed = allowedBusinessKm(account, vehicleId)
        val expenses = account.expenses.values.lastOrNull { it.str("vehicleId") == vehicleId }
        val claimable = if (!includeClaimable || expenses == null) null else {
            val rate = expenses.num("rateKm") ?: 0.0
            val capped = if (expenses.bool("maximumEnabled") == true) minOf(businessKm, expenses.num("maxDistanceKms") ?: businessKm) else businessKm
            capped * rate
        }
        val dates = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        val start = from ?: trips.mapNotNull { account.tripStart(it) }.minOrNull()
        val end = to ?: trips.mapNotNull { account.tripStart(it) }.maxOrNull()
        return obj(
            "startDate" to start?.let { dates.format(java.util.Date(it)) },
            "endDate" to end?.let { dates.format(java.util.Date(it)) },
            "allowedBusinessKMUsage" to allowed,
            "totalTripsDistanceTaggedAsBusiness" to businessKm,
            "totalTripsDistanceExportedAsBusiness" to exported,
            "tripsDistanceTaggedAsBusiness" to businessKm,
            "businessUsagePercentage" to (if (total > 0) (businessKm / total * 100).toFloat() else 0f),
            "totalClaimable" to claimable,
            "currencyUnit" to account.profile.str("currencyUnit"),
        )
    }

    /** The business km a vehicle may track: the largest allowance of its active subscriptions' types, else none. */
    private fun allowedBusinessKm(account: Account, vehicleId: String): Double? {
        val now = System.currentTimeMillis()
        val active = account.features.filter { f ->
            f.str("status") == "active" && (f.str("vehicleId") == null || f.str("vehicleId") == vehicleId) &&
                (Iso.parse(f.str("endTime")) ?: Long.MAX_VALUE) > now
        }
        return active.mapNotNull { f ->
            subscriptionTypes.firstOrNull { it.str("id") == f.str("SubscriptionTypeId") }
                ?.let { (it["metadata"] as? JsonObject)?.num("maxBusinessKMUsage") }
        }.maxOrNull()
    }

    /** True when a business export the account requested covered the trip. */
    private fun exportedAsBusiness(account: Account, trip: Map<String, JsonElement>): Boolean =
        account.dataExports.any { export ->
            val filter = export["filter"] as? JsonObject ?: return@any false
            filter.bool("businessOnlyTrips") == true && Filters.matches(trip, filter["where"] as? JsonObject)
        }

    /**
     * TrendsDto: the metric [unit] names (VehicleMetric's name in lower case; economy in the unit it
     * names) per day or month of the period from [start]: totals of distance, fuel, duration, cost and
     * CO2, averages of the scores and speed.
     */
    fun trends(account: Account, vehicleId: String, start: Long, period: String, unit: String, tags: List<String>): JsonObject {
        val day = TimeUnit.DAYS.toMillis(1)
        val sections: List<List<Pair<Long, Long>>> = when (period) {
            "week" -> listOf((0 until 7).map { start + it * day to start + (it + 1) * day })
            "month" -> (0 until 5).map { w -> (0 until 7).map { d -> start + (w * 7 + d) * day to start + (w * 7 + d + 1) * day } }
            else -> listOf((0 until 12).map { m ->
                val c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply { timeInMillis = start; add(java.util.Calendar.MONTH, m) }
                val from = c.timeInMillis
                c.add(java.util.Calendar.MONTH, 1)
                from to c.timeInMillis
            })
        }
        fun economy(trips: List<Doc>): Double {
            val km = trips.sumOf { distanceOf(account, it) }
            val litres = trips.sumOf { it.num("litres") ?: (tripStats(account, it.str("id") ?: "")["litres"] as Double) }
            if (km <= 0 || litres <= 0) return 0.0
            val l100 = litres / km * 100
            return when {
                unit.contains("mpg") -> 235.214583 / l100
                unit.contains("km/l") || unit.contains("kmpl") -> 100 / l100
                else -> l100
            }
        }
        fun valueOf(trip: Doc, key: String): Double? = trip.num(key) ?: tripStats(account, trip.str("id") ?: "")[key] as? Double
        fun metric(trips: List<Doc>): Double = when (unit) {
            "distance" -> trips.sumOf { distanceOf(account, it) }
            "volume" -> trips.sumOf { valueOf(it, "litres") ?: 0.0 }
            "co2" -> trips.sumOf { valueOf(it, "co2") ?: 0.0 }
            "cost" -> trips.sumOf { it.num("fuelCost") ?: 0.0 }
            "duration" -> trips.sumOf { t -> ((Iso.parse(t.str("endTime")) ?: 0L) - (account.tripStart(t) ?: 0L)).coerceAtLeast(0L) / 1000.0 }
            "score", "accelerationscore", "brakingscore", "averagespeed" -> {
                val key = listOf("score", "accelerationScore", "brakingScore", "averageSpeed").first { it.lowercase() == unit }
                trips.mapNotNull { valueOf(it, key) }.average0()
            }
            else -> economy(trips)
        }
        val tagged = { t: Doc -> account.tripTags[t.str("id")].orEmpty().any { tag -> tags.any { it.equals(tag.name, true) } } }
        val out = sections.map { buckets ->
            val values = buckets.map { (from, to) -> metric(tripsIn(account, vehicleId, from, to)) }
            val tagValues = buckets.map { (from, to) -> metric(tripsIn(account, vehicleId, from, to).filter(tagged)) }
            obj("values" to values, "tags" to tagValues, "avg" to values.filter { it > 0 }.average0(), "tagsAVG" to tagValues.filter { it > 0 }.average0())
        }
        val all = out.flatMap { (it["values"] as JsonArray).map { v -> (v as JsonPrimitive).content.toDouble() } }
        val allTags = out.flatMap { (it["tags"] as JsonArray).map { v -> (v as JsonPrimitive).content.toDouble() } }
        return obj("values" to out, "avg" to all.filter { it > 0 }.average0(), "tagsAVG" to allTags.filter { it > 0 }.average0(), "max" to (all.maxOrNull() ?: 0.0))
    }

    private fun List<Double>.average0() = if (isEmpty()) 0.0 else average()

    /** ParkedVehicleDto of each vehicle: where its last trip ended. */
    fun parkedVehicles(account: Account): List<JsonObject> = account.vehicles.values.mapNotNull { vehicle ->
        val vehicleId = vehicle.str("id") ?: return@mapNotNull null
        val last = account.trips.values.filter { it.str("vehicleId") == vehicleId }.maxByOrNull { Iso.parse(it.str("endTime")) ?: account.tripStart(it) ?: 0L }
            ?: return@mapNotNull null
        val tripId = last.str("id")
        val end = account.locations.values.lastOrNull { it.str("endTripId") == tripId }?.get("geoPoint") as? JsonObject
            ?: account.tripDetails[tripId]?.values?.lastOrNull { it["location"] is JsonObject && (it["location"] as JsonObject).num("lat") != null }?.get("location") as? JsonObject
        obj(
            "name" to (vehicle.str("displayName") ?: listOfNotNull(vehicle.str("make"), vehicle.str("model")).joinToString(" ").ifEmpty { null }),
            "timestamp" to (last.str("endTime") ?: last.str("startTime")),
            "vehicleId" to vehicleId,
            "location" to end?.let { obj("lat" to it.num("lat"), "lng" to it.num("lng")) },
        )
    }

    /** Trips of the last 30 days scored by the account: the leaderboard rows. */
    fun leaderboard(ids: Collection<String>): List<JsonObject> {
        val since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val rows = ids.mapNotNull { accounts[it] }.map { account ->
            val trips = account.trips.values.filter { (account.tripStart(it) ?: 0) >= since }
            fun avg(key: String) = trips.mapNotNull { it.num(key) }.let { if (it.isEmpty()) 0.0 else it.average() }
            val vehicle = account.vehicles[account.profile.str("bondedVehicleId")] ?: account.vehicles.values.firstOrNull()
            Triple(account, avg("score"), obj(
                "leaderboardName" to listOfNotNull(account.profile.str("firstname"), account.profile.str("lastname")).joinToString(" "),
                "accelerationScore" to avg("accelerationScore"),
                "brakingScore" to avg("brakingScore"),
                "score" to avg("score"),
                "userId" to account.id,
                "vehicle" to vehicle?.let { it.pick("displayName", "fuelType", "make", "model", "engineCapacity") },
            ))
        }.sortedByDescending { it.second }
        return rows.mapIndexed { i, (_, _, row) -> JsonObject(row + ("currentRanking" to JsonPrimitive(i + 1))) }
    }
}
