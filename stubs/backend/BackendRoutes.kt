// Stands in for the app's backend (see BackendServer.kt): every endpoint the app calls, each
// storing what it is sent for the signed-in account and answering from what is stored.
package backend

import java.awt.BasicStroke
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The route table; literal paths come before the patterns they would also match. */
class BackendRoutes(private val store: BackendStore) {
    val routes = ArrayList<Route>()

    private fun on(method: String, pattern: String, auth: Boolean = true, handler: (BackendCall) -> Reply) {
        routes.add(Route(method, pattern, auth, handler))
    }

    private fun ok(value: Any?) = Reply.json(json(value))
    private fun notFound(what: String, id: String): Nothing = throw ApiError(404, "Error", "Unknown \"$what\" id \"$id\".")
    private fun invalid(message: String): Nothing = throw ApiError(422, "ValidationError", message)

    /** The path's userId must be the signed-in user's. */
    private fun self(call: BackendCall): Account {
        val user = call.user
        if (call.param("userId") != user.id) throw ApiError(401, "Error", "Authorization Required")
        return user
    }

    /** The path's vehicle, claimed for the signed-in user when nobody stored it yet. */
    private fun vehicleOf(call: BackendCall): String {
        val vehicleId = call.param("vehicleId")
        store.claimVehicle(call.user, vehicleId)
        return vehicleId
    }

    /** Stores [doc] under its id (a new one when absent), stamping createdAt/updatedAt. */
    private fun upsert(into: MutableMap<String, Doc>, doc: JsonObject, idKey: String = "id"): Doc {
        val id = doc.str(idKey) ?: store.newId()
        val now = Iso.now()
        val stored = into.getOrPut(id) { linkedMapOf(idKey to json(id), "createdAt" to json(now)) }
        doc.forEach { (k, v) -> if (k != "createdAt" || stored["createdAt"] == null) stored[k] = v }
        stored[idKey] = json(id)
        if (stored["createdAt"] == null || stored["createdAt"] is JsonNull) stored["createdAt"] = json(now)
        stored["updatedAt"] = json(now)
        return stored
    }

    private fun list(items: Collection<Map<String, JsonElement>>, filter: JsonObject?, vararg fields: String): Reply =
        Reply.json(JsonArray(Filters.apply(items.toList(), filter).map { if (fields.isEmpty()) JsonObject(it) else it.pick(*fields) }))

    init {
        users()
        vehicles()
        trips()
        tags()
        expensesRefillsAttachments()
        catalogues()
        external()
    }

    // ---------------------------------------------------------------- accounts

    private fun users() {
        on("POST", "/api/users/login", auth = false) { call ->
            val body = call.bodyObject()
            val account = store.accountByEmail(body.str("email").orEmpty())
            if (account == null || account.password != body.str("password")) throw ApiError(401, "Error", "login failed")
            val session = Session(store.newToken(), account.id, System.currentTimeMillis(), TimeUnit.DAYS.toSeconds(14))
            store.sessions[session.token] = session
            ok(obj("ttl" to session.ttl, "userId" to account.id, "created" to Iso.format(session.created), "id" to session.token))
        }
        on("POST", "/api/users/reset", auth = false) { call ->
            val email = call.bodyObject().str("email").orEmpty()
            store.accountByEmail(email) ?: throw ApiError(404, "Error", "Email not found")
            store.passwordResets.add(linkedMapOf("email" to json(email), "requestedAt" to json(Iso.now())))
            Reply.noContent()
        }
        on("POST", "/api/users/savedemoaccount", auth = false) { call ->
            val body = call.bodyObject()
            val email = body.str("email")?.trim().orEmpty()
            if (!email.contains('@')) invalid("The `email` is invalid")
            store.demoAccounts[email.lowercase()] = linkedMapOf("email" to json(email), "country" to (body["country"] ?: JsonNull), "savedAt" to json(Iso.now()))
            Reply.noContent()
        }
        on("POST", "/api/users", auth = false) { call ->
            val body = call.bodyObject()
            val email = body.str("email")?.trim().orEmpty()
            val password = body.str("password").orEmpty()
            when {
                !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> invalid("The `user` instance is not valid. Details: `email` is invalid.")
                password.isEmpty() -> invalid("The `user` instance is not valid. Details: `password` can't be blank.")
                store.accountByEmail(email) != null -> invalid("The `user` instance is not valid. Details: `email` Email already exists.")
            }
            val account = Account(store.newId(), email, password, Iso.now())
            listOf("firstname", "lastname", "country").forEach { k -> body[k]?.let { account.profile[k] = it } }
            store.accounts[account.id] = account
            ok(account.userDto())
        }
        on("POST", "/api/users/logout") { call ->
            call.user.notificationTokens.remove(call.query["installationId"])
            store.sessions[call.token()]?.ended = true
            Reply.noContent()
        }
        on("POST", "/api/users/reset-password") { call ->
            val body = call.bodyObject()
            val password = body.str("password").orEmpty()
            if (password.isEmpty()) invalid("The password can't be blank")
            if (password != body.str("confirmation")) invalid("The passwords do not match")
            call.user.password = password
            Reply.noContent()
        }
        on("GET", "/api/users/enabled-features") { call ->
            val now = System.currentTimeMillis()
            val active = call.user.features.filter { it.str("status") == "active" && (Iso.parse(it.str("endTime")) ?: Long.MAX_VALUE) > now }
            fun feature(f: Doc) = obj("feature_name" to f["feature_name"], "metadata" to f.pick("id", "status", "startTime", "endTime", "userId", "vehicleId", "createdAt", "updatedAt", "SubscriptionTypeId", "metadata"))
            ok(obj(
                "user" to active.filter { it.str("vehicleId") == null }.map { feature(it) },
                "vehicles" to active.filter { it.str("vehicleId") != null }.groupBy { it.str("vehicleId")!! }.mapValues { (_, fs) -> fs.map { feature(it) } },
            ))
        }
        fun profileOf(account: Account) = JsonObject(account.userDto() + ("sex" to (account.profile["sex"] ?: JsonNull)))
        on("GET", "/api/users/outgoingFriendRequests") { call ->
            ok(store.accounts.values.filter { call.user.id in it.incomingFriendRequests }.map { profileOf(it) })
        }
        on("GET", "/api/users/incomingFriendRequests") { call ->
            ok(call.user.incomingFriendRequests.mapNotNull { store.accounts[it] }.map { profileOf(it) })
        }
        on("POST", "/api/users/addFriend") { call ->
            val other = store.accountByEmail(call.bodyObject().str("email").orEmpty()) ?: throw ApiError(404, "Error", "User not found")
            if (other.id != call.user.id && other.id !in call.user.friends) other.incomingFriendRequests.add(call.user.id)
            Reply.noContent()
        }
        on("POST", "/api/users/acceptRequest") { call ->
            val requester = call.bodyObject().str("requesterUserId").orEmpty()
            if (!call.user.incomingFriendRequests.remove(requester)) throw ApiError(404, "Error", "No such request")
            call.user.friends.add(requester)
            store.accounts[requester]?.friends?.add(call.user.id)
            Reply.noContent()
        }
        on("POST", "/api/users/ignoreRequest") { call ->
            if (!call.user.incomingFriendRequests.remove(call.bodyObject().str("requesterUserId"))) throw ApiError(404, "Error", "No such request")
            Reply.noContent()
        }
        on("POST", "/api/users/unfriend") { call ->
            val friend = call.bodyObject().str("friendsUserId").orEmpty()
            if (!call.user.friends.remove(friend)) throw ApiError(404, "Error", "Not a friend")
            store.accounts[friend]?.friends?.remove(call.user.id)
            Reply.noContent()
        }
        on("GET", "/api/users/{userId}") { call -> ok(self(call).userDto()) }
        on("PUT", "/api/users/{userId}") { call ->
            val account = self(call)
            val body = call.bodyObject()
            body.str("email")?.trim()?.let { email ->
                val other = store.accountByEmail(email)
                if (other != null && other !== account) invalid("The `user` instance is not valid. Details: `email` Email already exists.")
                if (email.isNotEmpty()) account.email = email
            }
            body.forEach { (k, v) -> if (k != "id" && k != "email" && k != "password") account.profile[k] = v }
            ok(account.userDto())
        }
        on("POST", "/api/users/{userId}/notificationToken") { call ->
            val account = self(call)
            val body = call.bodyObject()
            val installationId = body.str("installationId") ?: invalid("installationId is required")
            if (body.str("id").isNullOrEmpty()) invalid("The token id is required")
            account.notificationTokens[installationId] = body.toDoc().also { it["updatedAt"] = json(Iso.now()) }
            Reply.noContent()
        }
        on("GET", "/api/users/{userId}/ownedVehicles") { call ->
            ok(self(call).vehicles.values.map { vehicleDto(it) })
        }
        on("GET", "/api/users/{userId}/parkedVehicles") { call -> ok(store.parkedVehicles(self(call))) }
        on("GET", "/api/users/{userId}/vehicle/{vehicleId}/trips") { call ->
            val account = self(call)
            val vehicleId = call.param("vehicleId")
            list(account.trips.values.filter { it.str("vehicleId") == vehicleId }, call.filter())
        }
        on("POST", "/api/users/{userId}/dataexport") { call ->
            val account = self(call)
            val body = call.bodyObject()
            val filter = body["filter"] as? JsonObject ?: invalid("A filter is required")
            val email = call.query["email"]?.takeIf { it.isNotBlank() } ?: filter.str("email") ?: account.email
            account.dataExports.add(linkedMapOf("id" to json(store.newId()), "email" to json(email), "filter" to filter, "requestedAt" to json(Iso.now())))
            Reply.noContent()
        }
        on("POST", "/api/users/{userId}/healthlogs") { call ->
            val account = self(call)
            when (val body = call.body) {
                is JsonArray -> account.healthLogs.addAll(body)
                null -> invalid("A log entry is required")
                else -> account.healthLogs.add(body)
            }
            Reply.noContent()
        }
        on("GET", "/api/users/{userId}/rules") { call -> list(self(call).rules.values, call.filter()) }
        on("PUT", "/api/users/{userId}/rules") { call -> ok(JsonObject(upsert(self(call).rules, call.bodyObject()))) }
        on("DELETE", "/api/users/{userId}/rules/{ruleId}") { call ->
            self(call).rules.remove(call.param("ruleId")) ?: notFound("Rule", call.param("ruleId"))
            Reply.noContent()
        }
    }

    // ---------------------------------------------------------------- vehicles

    /** VehicleDto's fields, in its order. */
    private fun vehicleDto(v: Map<String, JsonElement>) = v.pick(
        "id", "VIN", "year", "make", "model", "displayName", "registrationNumber", "colour", "engineCapacity",
        "throttlePositionECUCount", "commandEquivalenceRatioECUCount", "massAirFlowECUCount", "massAirPressureECUCount",
        "vehicleSpeedSensorECUCount", "rpmECUCount", "ECUCount", "fuelTrimMultiplier", "fuelType", "obdConnectionDetails",
        "obdProtocol", "transmission", "supportedPIDs", "pin", "adapterSerialNumber", "calculatedOdometer",
        "calculatedOdometerEndDate", "userId", "active", "tagTripAsBusiness", "tagWeekendTripsAsPersonal",
        "isBusinessTrackingEnabled",
    )

    private fun saveVehicle(call: BackendCall, vehicleId: String?): Doc {
        val body = call.bodyObject()
        val id = vehicleId ?: body.str("id") ?: store.newId()
        store.claimVehicle(call.user, id)
        val stored = upsert(call.user.vehicles, JsonObject(body + ("id" to JsonPrimitive(id)) + ("userId" to JsonPrimitive(call.user.id))))
        if (vehicleId != null && body.str("id") != null && body.str("id") != vehicleId) invalid("The id in the body differs from the path")
        stored.str("make")?.let { make -> stored.str("model")?.let { model -> store.addVehicleModel(make, model) } }
        return stored
    }

    /** The latest odometer reading of a vehicle: its last log, else what the vehicle was sent with. */
    private fun withOdometer(account: Account, vehicle: Doc): JsonObject {
        val last = account.odometerLogs.values.filter { it.str("vehicleId") == vehicle.str("id") && it.bool("_isDeleted") != true }
            .maxByOrNull { Iso.parse(it.str("timestamp")) ?: 0L }
        return JsonObject(vehicle + ("calculatedOdometer" to (last?.let { JsonPrimitive(it.num("odometerKms")) } ?: vehicle["calculatedOdometer"] ?: JsonNull)))
    }

    private fun vehicles() {
        on("POST", "/api/vehicles/businessclaim") { call ->
            val body = call.bodyObject()
            val from = Iso.parse(body.str("startFrom"))
            val to = Iso.parse(body.str("endAt"))
            val ids = (body["vehicles"] as? JsonArray ?: invalid("vehicles is required")).mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            ids.forEach { if (!store.ownsVehicle(call.user, it)) notFound("Vehicle", it) }
            ok(obj(
                "startDate" to body.str("startFrom"),
                "endDate" to (body.str("endAt") ?: Iso.now()),
                "vehicles" to ids.associateWith { store.businessKmUsage(call.user, it, from, to, includeClaimable = true) },
            ))
        }
        on("POST", "/api/vehicles") { call -> ok(JsonObject(saveVehicle(call, null))) }
        on("GET", "/api/vehicles/{vehicleId}") { call ->
            val vehicle = call.user.vehicles[call.param("vehicleId")] ?: notFound("Vehicle", call.param("vehicleId"))
            ok(withOdometer(call.user, vehicle))
        }
        on("PUT", "/api/vehicles/{vehicleId}") { call -> ok(JsonObject(saveVehicle(call, call.param("vehicleId")))) }
        on("POST", "/api/vehicles/{vehicleId}/businesskmusage") { call ->
            val vehicleId = vehicleOf(call)
            val body = call.body as? JsonObject ?: JsonObject(emptyMap())
            ok(store.businessKmUsage(call.user, vehicleId, Iso.parse(body.str("startFrom")), Iso.parse(body.str("endAt")), body.bool("includeTotalClaimable") == true))
        }
        on("GET", "/api/vehicles/{vehicleId}/allowed-subscription/{subscriptionType}") { call ->
            val vehicleId = vehicleOf(call)
            val type = call.param("subscriptionType")
            val now = System.currentTimeMillis()
            val latest = call.user.features.filter { it.str("vehicleId") == vehicleId && (it.str("SubscriptionTypeId") == type || it.str("feature_name") == type) }
                .maxByOrNull { Iso.parse(it.str("createdAt")) ?: 0L }
            val active = latest != null && latest.str("status") == "active" && (Iso.parse(latest.str("endTime")) ?: Long.MAX_VALUE) > now
            ok(obj("isAllowedToBuySubscription" to !active, "latestSubscription" to latest?.pick("id", "status", "startTime", "endTime", "userId", "vehicleId", "createdAt", "updatedAt", "SubscriptionTypeId", "metadata")))
        }
        on("POST", "/api/vehicles/{vehicleId}/activate-adapter") { call ->
            val vehicleId = vehicleOf(call)
            val serial = call.bodyObject().str("deviceSerialNumber")?.takeIf { it.isNotBlank() } ?: invalid("deviceSerialNumber is required")
            val taken = store.accounts.values.any { a -> a.vehicles.values.any { it.str("adapterSerialNumber") == serial && it.str("id") != vehicleId } }
            if (taken) invalid("The adapter $serial is activated on another vehicle")
            val vehicle = call.user.vehicles.getOrPut(vehicleId) { linkedMapOf("id" to json(vehicleId), "userId" to json(call.user.id), "createdAt" to json(Iso.now())) }
            vehicle["adapterSerialNumber"] = json(serial)
            vehicle["updatedAt"] = json(Iso.now())
            val now = Iso.now()
            ok(obj("id" to store.newId(), "status" to "activated", "startTime" to now, "endTime" to null, "userId" to call.user.id, "vehicleId" to vehicleId,
                "createdAt" to now, "updatedAt" to now, "SubscriptionTypeId" to null, "metadata" to null))
        }
        /** Stores the body as a record of the path's vehicle in the account's [records], and answers it. */
        fun vehicleRecord(records: (Account) -> MutableMap<String, Doc>) = { call: BackendCall ->
            val vehicleId = vehicleOf(call)
            ok(JsonObject(upsert(records(call.user), JsonObject(call.bodyObject() + ("vehicleId" to JsonPrimitive(vehicleId))))))
        }
        on("PUT", "/api/vehicles/{vehicleId}/diagnosticTroubleCodes", handler = vehicleRecord { it.diagnosticTroubleCodes })
        on("POST", "/api/vehicles/{vehicleId}/diagnosticTroubleCodes", handler = vehicleRecord { it.diagnosticTroubleCodes })
        fun odometerLogs(call: BackendCall, vehicleId: String) = call.user.odometerLogs.values.filter { it.str("vehicleId") == vehicleId }
        on("GET", "/api/vehicles/{vehicleId}/odometerlogs/count") { call ->
            val vehicleId = call.param("vehicleId")
            ok(obj("count" to Filters.apply(odometerLogs(call, vehicleId), call.whereFilter()).size))
        }
        on("GET", "/api/vehicles/{vehicleId}/odometerlogs") { call ->
            list(odometerLogs(call, call.param("vehicleId")), call.filter(), "id", "timestamp", "odometerKms", "vehicleId", "createdAt", "updatedAt", "deletedAt", "_isDeleted")
        }
        on("POST", "/api/vehicles/{vehicleId}/odometerlogs") { call ->
            val vehicleId = vehicleOf(call)
            val body = call.bodyObject()
            val km = body.num("odometerKms") ?: invalid("odometerKms is required")
            if (km < 0) throw ApiError(400, "BadRequest", "odometerKms must not be negative")
            val stored = upsert(call.user.odometerLogs, JsonObject(body + ("vehicleId" to JsonPrimitive(vehicleId)) + ("odometerKms" to JsonPrimitive(km.toString()))))
            stored.putIfAbsent("timestamp", json(Iso.now()))
            stored.putIfAbsent("_isDeleted", json(false))
            ok(JsonObject(stored))
        }
        on("POST", "/api/vehicles/{vehicleId}/trends") { call ->
            val vehicleId = vehicleOf(call)
            val body = call.bodyObject()
            val start = Iso.parse(body.str("startTime")) ?: invalid("startTime is required")
            val tags = (body["tags"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            ok(store.trends(call.user, vehicleId, start, body.str("period") ?: "week", body.str("trendType").orEmpty().lowercase(), tags))
        }
        on("POST", "/api/vehicles/{vehicleId}/batterylog", handler = vehicleRecord { it.batteryLogs })
        on("POST", "/api/vehicles/{vehicleId}/maintenanceLog", handler = vehicleRecord { it.maintenanceLogs })
        on("PUT", "/api/vehicles/{vehicleId}/maintenanceLog", handler = vehicleRecord { it.maintenanceLogs })
        on("POST", "/api/vehicles/{vehicleId}/maintenanceComplement") { call ->
            val vehicleId = vehicleOf(call)
            val known = (call.body as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.toSet()
            ok(call.user.maintenanceLogs.values.filter { it.str("vehicleId") == vehicleId && it.str("id") !in known }
                .map { it.pick("id", "type", "timestamp", "dueTime", "vehicleId", "dueKms", "odometerKms") })
        }
        on("POST", "/api/vehicles/{vehicleId}/tripsComplement") { call ->
            val vehicleId = vehicleOf(call)
            val known = (call.body as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.toSet()
            list(call.user.trips.values.filter { it.str("vehicleId") == vehicleId && it.str("id") !in known }, call.whereFilter())
        }
        on("POST", "/api/vehicles/{vehicleId}/refillsComplement") { call ->
            val vehicleId = vehicleOf(call)
            list(call.user.refills.values.filter { it.str("vehicleId") == vehicleId }, call.whereFilter(),
                "id", "litres", "totalCost", "pricePerLitre", "timestamp", "location", "odometerKms", "vehicleId", "isAttachmentUploaded")
        }
        on("POST", "/api/vehicles/{vehicleId}/servicequote/{quotationId}/accept") { call ->
            val vehicleId = vehicleOf(call)
            call.user.serviceQuoteAcceptances.add(linkedMapOf("vehicleId" to json(vehicleId), "quotationId" to json(call.param("quotationId")),
                "request" to (call.body ?: JsonNull), "acceptedAt" to json(Iso.now())))
            Reply.noContent()
        }
        on("POST", "/api/vehicles/{vehicleId}/request-roadside-assistance-subscription") { call ->
            val vehicleId = vehicleOf(call)
            val body = call.bodyObject()
            val request = linkedMapOf("id" to json(store.newId()), "vehicleId" to json(vehicleId), "vehicleRegistration" to (body["vehicleRegistration"] ?: JsonNull),
                "colour" to (body["colour"] ?: JsonNull), "phone" to (body["phone"] ?: JsonNull), "status" to json("awaiting-payment"), "createdAt" to json(Iso.now()))
            call.user.roadsideRequests.add(request)
            // The payment page: it only tells the request apart; nothing here takes a payment.
            val page = store.publish("roadside-payment", PublishedFile(get = {
                Reply(200, "<html><body><p>Roadside assistance for ${request.str("vehicleRegistration") ?: vehicleId}: ${request.str("status")}</p></body></html>".toByteArray(), "text/html; charset=utf-8")
            }))
            ok(obj("hostedPageURL" to call.baseUrl + page))
        }
    }

    // ---------------------------------------------------------------- trips

    private fun tripOf(call: BackendCall): Doc {
        val tripId = call.param("tripId")
        return call.user.trips[tripId] ?: notFound("Trip", tripId)
    }

    private fun trips() {
        on("POST", "/api/trips") { call ->
            val body = call.bodyObject()
            val tripId = body.str("id") ?: invalid("The trip id is required")
            body.str("vehicleId")?.let { store.claimVehicle(call.user, it) } ?: invalid("The vehicleId is required")
            store.claimTrip(call.user, tripId)
            ok(JsonObject(upsert(call.user.trips, body)))
        }
        // The sync queue's trip upsert (PUT: replace or create), answered as the POST above.
        on("PUT", "/api/trips") { call -> routes.first { it.method == "POST" && it.match(listOf("api", "trips")) != null }.handler(call) }
        on("POST", "/api/tripDetails") { call ->
            val details = call.body as? JsonArray ?: throw ApiError(400, "BadRequest", "A list of trip details is required")
            details.forEach { d ->
                val detail = d as? JsonObject ?: invalid("A trip detail must be an object")
                val tripId = detail.str("tripId") ?: invalid("tripId is required")
                val index = detail.num("index")?.toInt() ?: invalid("index is required")
                store.claimTrip(call.user, tripId)
                call.user.tripDetails.getOrPut(tripId) { java.util.TreeMap() }[index] = detail.toDoc()
            }
            Reply.noContent()
        }
        on("GET", "/api/trips/{tripId}/tripDetails") { call ->
            store.claimTrip(call.user, call.param("tripId"))
            ok(call.user.tripDetails[call.param("tripId")]?.values.orEmpty().map { JsonObject(it) })
        }
        on("GET", "/api/trips/{tripId}/encoded") { call ->
            val tripId = call.param("tripId")
            store.claimTrip(call.user, tripId)
            if (call.user.tripDetails[tripId].isNullOrEmpty()) notFound("Trip", tripId)
            val account = call.user
            val path = store.publish("trips", PublishedFile(get = { Reply.json(store.tripMapsAndCharts(account, tripId)) }))
            ok(obj("tripEncodedFileUrl" to call.baseUrl + path))
        }
        on("POST", "/api/trips/{tripId}/calculate-trip-stats") { call ->
            val tripId = call.param("tripId")
            store.claimTrip(call.user, tripId)
            val expected = call.bodyObject().num("expectedNumberOfTripDetails")?.toLong() ?: invalid("expectedNumberOfTripDetails is required")
            val stats = store.tripStats(call.user, tripId)
            val have = (stats["numberOfTripDetails"] as Int).toLong()
            // Fewer details than the app counted: some are still on their way; the app asks again.
            if (have < expected) throw ApiError(409, "Conflict", "Trip $tripId has $have of $expected trip details")
            val trip = call.user.trips.getOrPut(tripId) { linkedMapOf("id" to json(tripId), "createdAt" to json(Iso.now())) }
            stats.forEach { (k, v) -> if (v != null && (k != "startTime" && k != "endTime" || trip[k] == null)) trip[k] = json(v) }
            trip["updatedAt"] = json(Iso.now())
            ok(JsonObject(trip))
        }
        on("GET", "/api/trips/{tripId}/startLocation") { call -> location(call, "startTripId") }
        on("GET", "/api/trips/{tripId}/endLocation") { call -> location(call, "endTripId") }
        on("GET", "/api/trips/{tripId}") { call -> ok(JsonObject(tripOf(call))) }
        on("POST", "/api/events") { call ->
            val body = call.bodyObject()
            body.str("tripId")?.let { store.claimTrip(call.user, it) }
            ok(JsonObject(upsert(call.user.events, body)))
        }
        on("POST", "/api/locations") { call ->
            val body = call.bodyObject()
            (body.str("startTripId") ?: body.str("endTripId"))?.let { store.claimTrip(call.user, it) } ?: invalid("startTripId or endTripId is required")
            val stored = upsert(call.user.locations, body)
            stored.putIfAbsent("locationTagId", JsonNull)
            ok(JsonObject(stored))
        }
    }

    private fun location(call: BackendCall, key: String): Reply {
        val tripId = call.param("tripId")
        store.claimTrip(call.user, tripId)
        val found = call.user.locations.values.lastOrNull { it.str(key) == tripId } ?: notFound("Location", tripId)
        return ok(found.pick("id", "displayName", "name", "startTripId", "endTripId", "geoPoint", "locationTagId", "createdAt", "updatedAt"))
    }

    // ---------------------------------------------------------------- tags and location tags

    private fun tagDto(t: Map<String, JsonElement>) = t.pick("id", "name", "tagType", "createdAt", "updatedAt")

    private fun tags() {
        on("GET", "/api/users/{userId}/tags-with-ids") { call -> ok(self(call).tags.values.map { tagDto(it) }) }
        // Defaults are the tags every account starts with; this backend gives none.
        on("GET", "/api/tags/defaults") { ok(JsonArray(emptyList())) }
        on("PUT", "/api/tags/updateTagType/{userId}/{oldTagType}/{tagName}") { call ->
            val account = self(call)
            val newType = call.bodyObject().str("newTagType") ?: invalid("newTagType is required")
            val tag = account.tags.values.firstOrNull { it.str("tagType") == call.param("oldTagType") && it.str("name").equals(call.param("tagName"), true) }
                ?: notFound("Tag", call.param("tagName"))
            tag["tagType"] = json(newType)
            tag["updatedAt"] = json(Iso.now())
            account.tripTags.values.forEach { list ->
                list.replaceAll { t -> if (t.type == call.param("oldTagType") && t.name.equals(call.param("tagName"), true)) TripTag(t.id, t.tripId, newType, t.name) else t }
            }
            Reply.noContent()
        }
        on("DELETE", "/api/tags/{tagType}/{tagName}/users/{userId}/trips/rel") { call ->
            val account = self(call)
            val type = call.param("tagType")
            val name = call.param("tagName")
            val removed = account.tags.values.removeIf { it.str("tagType") == type && it.str("name").equals(name, true) }
            account.tripTags.values.forEach { list -> list.removeIf { it.type == type && it.name.equals(name, true) } }
            if (!removed) notFound("Tag", name)
            Reply.noContent()
        }
        on("POST", "/api/tags/{tagType}") { call ->
            val type = call.param("tagType")
            val name = call.bodyObject().str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: invalid("The tag name can't be blank")
            ok(tagDto(tagOf(call.user, type, name)))
        }
        on("GET", "/api/trips/{tripId}/tags/{tagType}") { call ->
            tripOf(call)
            val type = call.param("tagType")
            ok(call.user.tripTags[call.param("tripId")].orEmpty().filter { it.type == type }.map { t ->
                call.user.tags.values.firstOrNull { it.str("tagType") == t.type && it.str("name").equals(t.name, true) }?.let { tagDto(it) }
                    ?: obj("id" to t.id.toString(), "name" to t.name, "tagType" to t.type, "createdAt" to null, "updatedAt" to null)
            })
        }
        on("POST", "/api/trips/{tripId}/tags/{tagType}") { call ->
            val tripId = call.param("tripId")
            store.claimTrip(call.user, tripId)
            val type = call.param("tagType")
            val name = call.bodyObject().str("name")?.trim()?.takeIf { it.isNotEmpty() } ?: invalid("The tag name can't be blank")
            tagOf(call.user, type, name)
            val list = call.user.tripTags.getOrPut(tripId) { ArrayList() }
            val tag = list.firstOrNull { it.type == type && it.name.equals(name, true) }
                ?: TripTag(store.nextTripTagId(), tripId, type, name).also { list.add(it) }
            // The app reads the answer as the tag type the trip now carries.
            ok(obj("id" to tag.id, "tagid" to tripId, "tagname" to tag.type))
        }
        on("DELETE", "/api/trips/{tripId}/tags/{tagType}/rel/{tagName}") { call ->
            val tripId = call.param("tripId")
            store.claimTrip(call.user, tripId)
            val removed = call.user.tripTags[tripId]?.removeIf { it.type == call.param("tagType") && it.name.equals(call.param("tagName"), true) } ?: false
            if (!removed) notFound("TripTag", call.param("tagName"))
            Reply.noContent()
        }
        on("PUT", "/api/torraNix") { call ->
            val body = call.bodyObject()
            if (body.str("id").isNullOrEmpty() || body.str("name") == null || body["geoPoint"] !is JsonObject) invalid("id, name and geoPoint are required")
            upsert(call.user.locationTags, body).also { stored -> body.str("createdAt")?.let { stored["createdAt"] = json(it) }; body.str("updatedAt")?.let { stored["updatedAt"] = json(it) } }
            Reply.noContent()
        }
        on("GET", "/api/users/{userId}/torraNix") { call ->
            ok(self(call).locationTags.values.map { it.pick("id", "name", "geoHash", "radius", "geoPoint", "createdAt", "updatedAt") })
        }
        on("DELETE", "/api/users/{userId}/torraNix/{id}") { call ->
            self(call).locationTags.remove(call.param("id")) ?: notFound("TorraNix", call.param("id"))
            Reply.noContent()
        }
    }

    /** The account's tag of that type and name, created when new. */
    private fun tagOf(account: Account, type: String, name: String): Doc =
        account.tags.values.firstOrNull { it.str("tagType") == type && it.str("name").equals(name, true) }
            ?: Iso.now().let { now ->
                linkedMapOf("id" to json(store.newId()), "name" to json(name), "tagType" to json(type), "createdAt" to json(now), "updatedAt" to json(now))
                    .also { account.tags[it.str("id")!!] = it }
            }

    // ---------------------------------------------------------------- expenses, refills, attachments

    private fun expensesRefillsAttachments() {
        on("GET", "/api/users/{userId}/expensesset") { call ->
            list(self(call).expenses.values, call.filter(), "id", "method", "maxDistanceKms", "rateKm", "maximumEnabled", "vehicleId", "userId")
        }
        val saveExpenses = { call: BackendCall ->
            val body = call.bodyObject()
            val vehicleId = body.str("vehicleId") ?: invalid("vehicleId is required")
            store.claimVehicle(call.user, vehicleId)
            if ((body.num("rateKm") ?: 0.0) < 0) invalid("rateKm must not be negative")
            // One set per vehicle: a new id for a vehicle that has one replaces it.
            val existing = call.user.expenses.values.firstOrNull { it.str("vehicleId") == vehicleId && it.str("id") != body.str("id") }
            existing?.let { call.user.expenses.remove(it.str("id")) }
            ok(JsonObject(upsert(call.user.expenses, JsonObject(body + ("userId" to JsonPrimitive(call.user.id))))))
        }
        on("PUT", "/api/expensesset", handler = saveExpenses)
        on("POST", "/api/expensesset", handler = saveExpenses)
        on("PUT", "/api/refills") { call ->
            val body = call.bodyObject()
            val vehicleId = body.str("vehicleId") ?: invalid("vehicleId is required")
            store.claimVehicle(call.user, vehicleId)
            if (body.str("id").isNullOrEmpty()) invalid("id is required")
            if ((body.num("litres") ?: -1.0) < 0 || (body.num("totalCost") ?: -1.0) < 0) invalid("litres and totalCost must be given and not negative")
            if (body.str("timestamp") == null) invalid("timestamp is required")
            val attached = call.user.attachments.values.any { it.meta.str("transactionId") == body.str("id") && it.bytes != null }
            val stored = upsert(call.user.refills, body)
            if (stored["isAttachmentUploaded"] == null || stored["isAttachmentUploaded"] is JsonNull) stored["isAttachmentUploaded"] = json(attached)
            Reply.noContent()
        }
        on("DELETE", "/api/refills/{refillId}") { call ->
            call.user.refills.remove(call.param("refillId")) ?: notFound("Refill", call.param("refillId"))
            Reply.noContent()
        }
        on("POST", "/api/attachments/upload-files") { call ->
            val items = call.body as? JsonArray ?: throw ApiError(400, "BadRequest", "A list of attachments is required")
            val account = call.user
            ok(items.map { item ->
                val meta = (item as? JsonObject ?: invalid("An attachment must be an object")).toDoc()
                val id = meta.str("id") ?: invalid("id is required")
                meta.str("vehicleId")?.let { store.claimVehicle(account, it) }
                val attachment = account.attachments.getOrPut(id) { Attachment(meta) }
                attachment.meta.putAll(meta)
                val path = store.publish("attachments", PublishedFile(put = { upload -> receive(attachment, upload) }))
                obj("id" to id, "urlToUpload" to call.baseUrl + path)
            })
        }
        on("GET", "/api/attachments/{transactionId}/download-file") { call ->
            val account = call.user
            ok(account.attachments.values.filter { it.meta.str("transactionId") == call.param("transactionId") && it.bytes != null }.map { attachment ->
                val path = store.publish("attachments", PublishedFile(get = { Reply(200, attachment.bytes!!, attachment.contentType) }))
                obj("id" to attachment.meta.str("id"), "fileName" to (attachment.meta.str("fileName") ?: attachment.meta.str("filename")), "urlToDownload" to call.baseUrl + path)
            })
        }
        on("GET", "/files/{kind}/{key}", auth = false) { call ->
            val file = store.files["${call.param("kind")}/${call.param("key")}"] ?: notFound("File", call.param("key"))
            file.get?.invoke() ?: throw ApiError(405, "MethodNotAllowed", "This address only takes uploads")
        }
        on("PUT", "/files/{kind}/{key}", auth = false) { call ->
            val file = store.files["${call.param("kind")}/${call.param("key")}"] ?: notFound("File", call.param("key"))
            file.put?.invoke(call) ?: throw ApiError(405, "MethodNotAllowed", "This address only serves downloads")
        }
    }

    /** An attachment's upload: keeps the bytes, and marks the refill it belongs to as having its receipt. */
    private fun receive(attachment: Attachment, upload: BackendCall): Reply {
        if (upload.bytes.isEmpty()) throw ApiError(400, "BadRequest", "The file is empty")
        attachment.bytes = upload.bytes
        attachment.contentType = upload.headers["content-type"] ?: "application/octet-stream"
        attachment.meta["uploadedAt"] = json(Iso.now())
        store.accounts.values.forEach { a -> a.refills[attachment.meta.str("transactionId")]?.set("isAttachmentUploaded", json(true)) }
        return Reply(200, ByteArray(0))
    }

    // ---------------------------------------------------------------- catalogues, subscriptions, firmware

    private fun catalogues() {
        on("GET", "/api/integrations") { call -> list(store.integrations, call.filter(), "id", "platformId", "appId", "key", "value") }
        on("GET", "/api/subscriptiontypes/list") { ok(store.subscriptionTypes.map { it.pick("id", "privilege", "metadata") }) }
        on("POST", "/googlesubscriptionpurchase/save-purchase") { call ->
            val body = call.bodyObject()
            if (body.str("purchaseToken").isNullOrEmpty()) invalid("purchaseToken is required")
            if (body.str("userId") != null && body.str("userId") != call.user.id) throw ApiError(401, "Error", "Authorization Required")
            body.str("vehicleId")?.let { store.claimVehicle(call.user, it) }
            // Stored for verification with the store; until then the subscription is not paid.
            call.user.purchases.add(body.toDoc().also { it["status"] = json("pending-verification"); it["receivedAt"] = json(Iso.now()) })
            Reply.noContent()
        }
        on("GET", "/api/firmwares") { call ->
            val current = call.query["fv"]
            ok(store.firmwares.filter { current == null || compareVersions(it.str("version").orEmpty(), current) >= 0 }.map { JsonObject(it) })
        }
        on("GET", "/api/containers/firmware-files/download/{file}") { call ->
            val content = store.firmwareFiles[call.param("file")] ?: notFound("File", call.param("file"))
            Reply(200, content, "application/octet-stream")
        }
        on("GET", "/api/DTCLookups") { ok(store.dtcLookups.map { JsonObject(it) }) }
        on("GET", "/api/containers/dtc-lookup/download/{file}") { call ->
            ok(JsonArray(store.dtcLookupFiles[call.param("file")] ?: notFound("File", call.param("file"))))
        }
        on("GET", "/api/leaderboards/topten") { ok(store.leaderboard(store.accounts.values.filter { it.profile.bool("publicVisibility") == true }.map { it.id }).take(10)) }
        on("GET", "/api/leaderboards/allFriends") { call -> ok(store.leaderboard(call.user.friends + call.user.id)) }
        on("GET", "/api/leaderboards/surroundingFriends") { call ->
            val rows = store.leaderboard(call.user.friends + call.user.id)
            val mine = rows.indexOfFirst { it.str("userId") == call.user.id }
            ok(rows.subList(maxOf(0, mine - 2), minOf(rows.size, mine + 3)))
        }
        on("GET", "/api/leaderboards/ranking/user/{userId}") { call ->
            ok(store.leaderboard(store.accounts.keys).filter { it.str("userId") == call.param("userId") })
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    // ---------------------------------------------------------------- other hosts

    private fun external() {
        // vehicles.example: makes, and a make's models, known from the look-up and stored vehicles.
        on("POST", "/", auth = false) { ok(obj("makes" to store.vehicleModels.keys.toList())) }
        on("POST", "/model", auth = false) { call ->
            val make = call.bodyObject().str("make").orEmpty()
            val models = store.vehicleModels[make]?.toList().orEmpty()
            ok(obj("make" to make, "model" to models))
        }
        // webhook.logentries.com: one log line a request (the app's log reporter), kept by token.
        on("POST", "/noformat/logs/{token}", auth = false) { call ->
            synchronized(store.logLines) { store.logLines.add(call.param("token") to call.text) }
            Reply.noContent()
        }
        // firebaseremoteconfig.googleapis.com: Remote Config's fetch (namespace "firebase:fetch"), with the published values.
        on("POST", "/v1/projects/{project}/namespaces/{namespace}", auth = false) {
            // The project and namespace in the path and everything in the fetch body are ignored
            // here, so every caller gets the same published values and conditions are never
            // evaluated, unlike Firebase Remote Config, which serves each project's own template
            // and resolves its conditions for the app instance that fetches.
            ok(obj("entries" to store.remoteConfig, "state" to if (store.remoteConfig.isEmpty()) "NO_TEMPLATE" else "UPDATE"))
        }
        // image.maps.api.here.com: a map tile image of the requested size with the position marked.
        on("GET", "/mia/1.6/mapview", auth = false) { call ->
            val w = call.query["w"]?.toIntOrNull()?.coerceIn(1, 2048) ?: 150
            val h = call.query["h"]?.toIntOrNull()?.coerceIn(1, 2048) ?: 150
            val centre = call.query["c"]?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }
            if (centre == null || centre.size != 2) throw ApiError(400, "BadRequest", "c=latitude,longitude is required")
            Reply(200, mapImage(w, h, centre[0], centre[1], call.query["z"]?.toIntOrNull() ?: 16), "image/png")
        }
    }

    /** A plain map picture: a grid whose lines follow the position's coordinates, and a marker in the middle. */
    private fun mapImage(w: Int, h: Int, lat: Double, lng: Double, zoom: Int): ByteArray {
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(0xE8, 0xE4, 0xDA)
        g.fillRect(0, 0, w, h)
        g.color = Color.WHITE
        g.stroke = BasicStroke(3f)
        val step = maxOf(8, 256 shr maxOf(0, 18 - zoom))
        val offX = (((lng + 180) / 360 * (256 shl zoom)) % step).toInt()
        val offY = (((90 - lat) / 180 * (256 shl zoom)) % step).toInt()
        for (x in -offX until w step step) g.drawLine(x, 0, x, h)
        for (y in -offY until h step step) g.drawLine(0, y, w, y)
        g.color = Color(0xD3, 0x2F, 0x2F)
        g.fillOval(w / 2 - 6, h / 2 - 6, 12, 12)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
