/*
 * Turns a server location reply into a LocationResponse and then stores it as a SyncInfo record
 * linked to a trip. fromResponse parses the JSON body into the nullable fields. saveLocation then
 * fills in a missing name or address from a nearby place search and parses the timestamps. In one
 * Realm transaction it writes the record with copyToRealmOrUpdate and attaches it as the trip's
 * start or end location. saveLocation only reads these fields, so they must be filled first.
 */
package api.responses

import app.network.BaseResponse
import app.datastore2.RealmRepository
import app.vehicle3.SyncInfo
import app.repository2.RealmTripRepository
import app.remote.MiteNoApi as DateFormats
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import repository.PlaceSearch
import timber.log.Timber
import java.io.IOException
import java.text.ParseException
import java.util.Date

class LocationResponse : BaseResponse() {
    var id: String? = null
    var displayName: String? = null
    var name: String? = null
    var startTripId: String? = null
    var endTripId: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var locationTagId: String? = null
    /**
     * Timestamps stay raw strings here; saveLocation parses them with DateFormats.dateFormat.
     */
    var createdAt: String? = null
    var updatedAt: String? = null

    fun saveLocation(
        tripId: String,
        userId: String,
        tripsRepository: RealmTripRepository,
        locationSearchRepository: PlaceSearch,
    ) {
        // Local copies let the null check smart-cast the mutable properties; if either coordinate
        // is null the method saves nothing.
        val latCopy = lat
        val lngCopy = lng
        if (latCopy != null && lngCopy != null) {
            // Without a display name from the server, look one up from the coordinates
            var displayNameCopy = displayName
            if (displayNameCopy.isNullOrBlank()) {
                // runBlocking holds the calling thread until the nearby search finishes.
                runBlocking {
                    val res = locationSearchRepository.searchNearby(latCopy, lngCopy)
                    displayNameCopy = res.firstOrNull()?.name
                }
            }
            // The subtitle reuses the title whenever a name exists, so displayName "Home" gives
            // both "Home". Only with no name does a second nearby search supply the first result's
            // address, or an empty string, while the title stays null.
            var addressCopy = displayNameCopy
            if (addressCopy.isNullOrBlank()) {
                runBlocking {
                    val res = locationSearchRepository.searchNearby(latCopy, lngCopy)
                    addressCopy = res.firstOrNull()?.address ?: ""
                }
            }
            val syncInfo = SyncInfo()
            syncInfo.id = id
            syncInfo.userId = userId
            syncInfo.title = displayNameCopy
            syncInfo.subtitle = addressCopy
            syncInfo.startTripId = this.startTripId
            syncInfo.endTripId = this.endTripId
            syncInfo.lng = lngCopy
            syncInfo.lat = latCopy
            syncInfo.locationTagId = locationTagId
            try {
                // A missing createdAt becomes the current time, and an unparseable one is logged
                // and replaced the same way.
                syncInfo.createdAt = createdAt?.let { DateFormats.dateFormat.parse(it) } ?: Date()
            } catch (ex: ParseException) {
                Timber.e(ex)
                syncInfo.createdAt = Date()
            }
            try {
                syncInfo.updatedAt = updatedAt?.let { DateFormats.dateFormat.parse(it) } ?: Date()
            } catch (ex: ParseException) {
                Timber.e(ex)
                syncInfo.updatedAt = Date()
            }
            // The write and the trip links share one transaction, so they are committed together
            // or not at all.
            RealmRepository.getInstance().realm.beginTransaction()
            try {
                val realmLocation =
                    RealmRepository.getInstance().realm.copyToRealmOrUpdate(syncInfo)
                val realm = RealmRepository.getInstance().realm
                val parentTrip = tripsRepository.findTripById(realm, tripId)
                // A location carrying both ids becomes both the end and the start location of the
                // same trip.
                if (realmLocation.endTripId != null) {
                    parentTrip!!.endLocation = realmLocation
                }
                if (realmLocation.startTripId != null) {
                    parentTrip!!.startLocation = realmLocation
                }
                RealmRepository.getInstance().realm.commitTransaction()
            } catch (e: Throwable) {
                RealmRepository.getInstance().realm.cancelTransaction()
                throw e
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromResponse(response: Response): LocationResponse {
            val localResponse = LocationResponse()
            try {
                // Reading the body as a string consumes it, so the response cannot be read again.
                val serverResponseData = response.body!!.string()
                val responseBody = JSONObject(serverResponseData)
                // fromServer is set only after the body has parsed as a JSON object.
                localResponse.fromServer = true
                // isNull skips keys that are absent or JSON null, leaving the field null.
                if (!responseBody.isNull("id")) {
                    localResponse.id = responseBody.getString("id")
                }
                if (!responseBody.isNull("displayName")) {
                    localResponse.displayName = responseBody.getString("displayName")
                }
                if (!responseBody.isNull("name")) {
                    localResponse.name = responseBody.getString("name")
                }
                if (!responseBody.isNull("startTripId")) {
                    localResponse.startTripId = responseBody.getString("startTripId")
                }
                if (!responseBody.isNull("endTripId")) {
                    localResponse.endTripId = responseBody.getString("endTripId")
                }
                // Coordinates are nested: {"geoPoint":{"lat":1.5}} gives lat 1.5 and leaves lng
                // null, so saveLocation would then store nothing.
                if (!responseBody.isNull("geoPoint")) {
                    val geoPoint = responseBody.getJSONObject("geoPoint")
                    if (geoPoint != null) {
                        if (!geoPoint.isNull("lat")) {
                            localResponse.lat = geoPoint.getDouble("lat")
                        }
                        if (!geoPoint.isNull("lng")) {
                            localResponse.lng = geoPoint.getDouble("lng")
                        }
                    }
                }
                if (!responseBody.isNull("locationTagId")) {
                    localResponse.locationTagId = responseBody.getString("locationTagId")
                }
                if (!responseBody.isNull("createdAt")) {
                    localResponse.createdAt = responseBody.getString("createdAt")
                }
                if (!responseBody.isNull("updatedAt")) {
                    localResponse.updatedAt = responseBody.getString("updatedAt")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return localResponse
        }
    }
}
