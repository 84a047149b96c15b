/*
 * Receives Firebase pushes and token changes and turns them into app state through repositories
 * from the app's dependency container. A data payload typed as a service quote is stored in Realm
 * against the matching vehicle. Any notification body is handed to the info-popup repository, so
 * one message can do both. A new token is re-registered only for a signed-in session. All work
 * runs as coroutines on the main dispatcher, in one scope shared by every callback.
 */
package co.miteno.miteno.gateway

import app.concurrent.ErrorLogger
import app.datastore2.RealmRepository
import app.di.AppModule
import app.domain.model.isSignedInOld as ifSignedIn
import app.notifications2.RegisterNotificationsToken
import app.repository.InfoPopupRepository
import app.repository.PopupMessage
import app.repository.UserSessionRepository
import app.vehicle3.VehicleProfile
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.kodein.di.instance
import java.util.Date

class MitenoFirebaseMessagingService : FirebaseMessagingService() {

    private val registerNotificationsToken: RegisterNotificationsToken by AppModule.dependencies.instance()
    private val infoPopupRepository: InfoPopupRepository by AppModule.dependencies.instance()
    private val userSessionRepository: UserSessionRepository by AppModule.dependencies.instance()

    /**
     * A supervisor job keeps one failed launch, such as a quote save or a popup, from cancelling
     * the scope's other coroutines.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            // A "serviceQuote" push (the earlier version's GOFFirebaseMessagingService handled it)
            // brings a quote for one of the user's vehicles: it is kept with the vehicle.
            if (remoteMessage.data["type"] == "serviceQuote") scope.launch { saveServiceQuote(remoteMessage.data) }
        }

        remoteMessage.notification?.body?.let {
            scope.launch {
                // The optional url comes from the data payload, not from the notification, and may
                // be null.
                val url = remoteMessage.data["url"]
                infoPopupRepository.showPopup(PopupMessage(it, url))
            }
        }

    }

    /**
     * The quote's fields come under the ServiceQuote schema's names and are kept in VehicleProfile's
     * fields (see its getters); the car-health tab and ServiceQuoteActivity show the vehicle's latest.
     */
    private fun saveServiceQuote(data: Map<String, String>) {
        val repository = RealmRepository.getInstance()
        // An unknown or missing vehicleId ends the save with nothing written.
        val vehicle = repository.findVehicleById(data["vehicleId"]) ?: return
        repository.realm.executeTransaction { realm ->
            vehicle.serviceQuotes?.add(realm.copyToRealm(VehicleProfile().apply {
                serviceQuoteId = data["serviceQuoteId"]; vehicleId = vehicle.vehicleId; timestamp = Date()
                plateNumber = data["quoteNumber"]; year = data["totalCost"]; color = data["workHeader"]; engine = data["workBody"]
                trim = data["partsHeader"]; transmission = data["partsBody"]; fuelType = data["otherHeader"]; owner = data["otherBody"]
                phone = data["workCost"]; region = data["serviceDescription"]; country = data["serviceLocation"]
                city = data["discount"]; address = data["partsCost"]
            }))
        }
    }

    override fun onNewToken(token: String) {
        scope.launch {
            userSessionRepository.getSession().ifSignedIn {
                // Registration failures of any kind are caught, logged under TAG and not rethrown,
                // so a failed call cannot crash the service.
                runCatching {
                    registerNotificationsToken()
                }.onFailure { e ->
                    ErrorLogger.logError(TAG, Exception(e))
                }
            }
        }
    }

    private companion object {

        private const val TAG = "MitenoFirebaseMessagingService"
    }

}
