// Stands in for the servers the app talks to, which are not reachable from here: the REST backend
// (api.backend.example, api.vehicleapp.example, api.example, api.service.example,
// api.fleetlog.example, api.fleet.example and subscriptions.*), the vehicle make/model look-up
// (vehicles.example), the HERE map image service (image.maps.api.here.com) and Firebase Remote
// Config's fetch (firebaseremoteconfig.googleapis.com, for the Remote Config stand-in). A small HTTP server
// on this machine, written from the app's Retrofit interfaces, hand-written clients and DTOs: it
// stores what it is sent per account and answers from that (see BackendRoutes.kt).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The backend stand-in, listening on a free local port.
 *
 * Start it with [start], point the app at [url] (the app's `miteno.backend.url` setting) and
 * [stop] it when done. Every host the app calls is answered here; the paths tell them apart.
 * Between the app's calls a test may change what a real backend would decide on its own:
 * [expireSessions], [activateSubscription], [unavailable], [unreachable], the catalogues ([addFirmware],
 * [addVehicleModel], ...).
 */
class BackendServer private constructor(private val server: HttpServer, private val executor: ExecutorService) {

    /** The data the server holds: accounts, sessions and each account's records. */
    val store = BackendStore()

    /** Base URL of the server, e.g. `http://localhost:40123` (no trailing slash). */
    val url: String = "http://${server.address.hostString}:${server.address.port}"

    /** While true every request is answered 503, as by a backend that is down. */
    @Volatile
    var unavailable: Boolean = false

    /** While true no request is answered: each connection is closed unanswered, as when the network fails. */
    @Volatile
    var unreachable: Boolean = false

    private val routes = BackendRoutes(store).routes

    /** Requests answered so far, as "METHOD /path", oldest first. */
    val requests: List<String> get() = synchronized(log) { log.toList() }
    private val log = ArrayList<String>()

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** Ends every session, as when tokens run out: the next authenticated call is answered 401. */
    fun expireSessions() = store.expireSessions()

    /**
     * Records a paid subscription of [featureName] (e.g. "unlimited_business_km") on [vehicleId]
     * of the account [email], active from now for [days] days; without it every account is unpaid.
     */
    fun activateSubscription(email: String, vehicleId: String?, featureName: String, days: Int = 30) =
        store.activateSubscription(email, vehicleId, featureName, days)

    /** Adds a firmware release to the list `/api/firmwares` answers, with its file's content. */
    fun addFirmware(version: String, description: String, product: String, file: String, content: ByteArray) =
        store.addFirmware(version, description, product, file, content)

    /**
     * Stores a car of the account [email] as the app's vehicle set-up leaves it on the server (from
     * another phone): [fields] under VehicleDto's names, with its id and owner.
     */
    fun addVehicle(email: String, vehicleId: String, vararg fields: Pair<String, Any?>) = store.addVehicle(email, vehicleId, obj(*fields))

    /** Adds a make and model to the look-up the vehicle set-up screens query (vehicles.example). */
    fun addVehicleModel(make: String, model: String) = store.addVehicleModel(make, model)

    /** Adds a subscription type to `/api/subscriptiontypes/list`. */
    fun addSubscriptionType(id: String, privilege: String, maxBusinessKmUsage: Float?) =
        store.addSubscriptionType(id, privilege, maxBusinessKmUsage)

    /** Adds an integration key (e.g. "heremaps-key") to `/api/integrations`. */
    fun addIntegration(platformId: String, key: String, value: String) = store.addIntegration(platformId, key, value)

    /** Publishes a Remote Config value of the app's Firebase project (e.g. "latest_version_code"). */
    fun setRemoteConfig(key: String, value: Any) = synchronized(store) { store.remoteConfig[key] = value.toString() }

    /** Publishes a DTC look-up file on `/api/DTCLookups` (newer than those before it), with its list of codes. */
    fun addDtcLookup(fileName: String, codes: List<JsonObject>) = store.addDtcLookup(fileName, codes)

    private fun handle(exchange: HttpExchange) {
        if (unreachable) {
            synchronized(log) { log.add("${exchange.requestMethod} ${exchange.requestURI.rawPath} (unanswered)") }
            exchange.close()
            return
        }
        val reply = try {
            exchange.requestBody.use { input ->
                val call = BackendCall(
                    method = exchange.requestMethod.uppercase(),
                    path = exchange.requestURI.rawPath,
                    query = parseQuery(exchange.requestURI.rawQuery),
                    headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.firstOrNull().orEmpty() },
                    bytes = input.readBytes(),
                    baseUrl = "http://" + (exchange.requestHeaders.getFirst("Host") ?: url.removePrefix("http://")),
                )
                synchronized(log) { log.add("${call.method} ${call.path}") }
                if (unavailable) Reply.error(503, "ServiceUnavailable", "The service is unavailable") else dispatch(call)
            }
        } catch (e: ApiError) {
            Reply.error(e.status, e.name, e.message)
        } catch (e: Exception) {
            Reply.error(500, "InternalServerError", e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.status == 204 || reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    private fun dispatch(call: BackendCall): Reply {
        val segments = call.segments
        var pathMatched = false
        for (route in routes) {
            val params = route.match(segments) ?: continue
            pathMatched = true
            if (route.method != call.method) continue
            call.params = params
            if (route.auth) call.account = store.authenticate(call.token()) ?: throw ApiError(401, "Error", "Authorization Required")
            else call.account = store.authenticate(call.token())
            return synchronized(store) { route.handler(call) }
        }
        return if (pathMatched) Reply.error(405, "MethodNotAllowed", "${call.method} not allowed on ${call.path}")
        else Reply.error(404, "Error", "Shared class \"${segments.getOrNull(1) ?: ""}\" has no method handling ${call.method} ${call.path}")
    }

    companion object {
        /** Starts a server on a free port of the loopback interface and returns it, running. */
        @JvmStatic
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            http.executor = executor
            val backend = BackendServer(http, executor)
            http.createContext("/") { backend.handle(it) }
            http.start()
            return backend
        }

        private fun parseQuery(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate { part ->
                val i = part.indexOf('=')
                if (i < 0) URLDecoder.decode(part, "UTF-8") to ""
                else URLDecoder.decode(part.substring(0, i), "UTF-8") to URLDecoder.decode(part.substring(i + 1), "UTF-8")
            }
    }
}

/** A request as the routes see it. */
class BackendCall(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bytes: ByteArray,
    /** Scheme, host and port the request was addressed to, for the links the server hands out. */
    val baseUrl: String,
) {
    val segments: List<String> = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
    var params: Map<String, String> = emptyMap()
    var account: Account? = null

    val text: String get() = String(bytes, Charsets.UTF_8)

    /** The body as JSON (null when empty); a body that is no JSON is answered 400. */
    val body: JsonElement? by lazy {
        if (text.isBlank()) null
        else runCatching { Json.parseToJsonElement(text) }.getOrElse { throw ApiError(400, "BadRequest", "Malformed JSON body") }
    }

    fun bodyObject(): JsonObject = body as? JsonObject ?: throw ApiError(400, "BadRequest", "A JSON object body is required")

    fun param(name: String): String = params.getValue(name)

    /** The signed-in account; routes declared with auth always have one. */
    val user: Account get() = account ?: throw ApiError(401, "Error", "Authorization Required")

    /** The access token: `Authorization` (with or without "Bearer"), `x-access-token` or `access_token`. */
    fun token(): String? =
        (headers["authorization"]?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() })
            ?: headers["x-access-token"]?.takeIf { it.isNotEmpty() }
            ?: query["access_token"]

    /** A LoopBack filter from `?filter=` (JSON) or the bracket form `filter[...]=`. */
    fun filter(): JsonObject? = query["filter"]?.let { runCatching { Json.parseToJsonElement(it) as JsonObject }.getOrElse { throw ApiError(400, "BadRequest", "Malformed filter") } }
        ?: Filters.fromBrackets(query, "filter")

    /** A LoopBack `where` from `?where=` as a filter. */
    fun whereFilter(): JsonObject? = query["where"]?.let {
        val where = runCatching { Json.parseToJsonElement(it) as JsonObject }.getOrElse { throw ApiError(400, "BadRequest", "Malformed where") }
        JsonObject(mapOf("where" to where))
    }
}

/** An answer: status, body and its type. */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    companion object {
        fun json(value: JsonElement, status: Int = 200) = Reply(status, value.toString().toByteArray())
        fun noContent() = Reply(204, ByteArray(0))

        /** LoopBack's error shape: {"error":{"statusCode","name","message"}}. */
        fun error(status: Int, name: String, message: String) =
            json(obj("error" to obj("statusCode" to status, "name" to name, "message" to message)), status)
    }
}

/** Ends a request with an error answer. */
class ApiError(val status: Int, val name: String, override val message: String) : Exception(message)

/** One endpoint: method, path pattern (`{name}` captures a segment; literals match in any case). */
class Route(val method: String, pattern: String, val auth: Boolean, val handler: (BackendCall) -> Reply) {
    private val parts = pattern.split('/').filter { it.isNotEmpty() }

    fun match(segments: List<String>): Map<String, String>? {
        if (segments.size != parts.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
            else if (!p.equals(segments[i], ignoreCase = true)) return null
        }
        return params
    }
}
