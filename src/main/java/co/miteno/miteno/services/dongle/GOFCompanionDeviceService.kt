/*
 * Reflects companion-device presence into the nearby-device use cases: an appearing address is
 * added and then passed to the throttled dongle service starter, and a disappearing one is
 * removed. Each callback blocks on its use case, and all three collaborators come from the
 * AppModule container on first use.
 */
package co.miteno.miteno.services.dongle

import android.companion.CompanionDeviceService
import app.di.AppModule
import logging.Logger2
import app.nearby.DongleServiceStarter
import kotlinx.coroutines.runBlocking
import nearby.devices.ConnectNearbyDevice
import nearby.devices.DisconnectNearbyDevice
import org.kodein.di.instance

class GOFCompanionDeviceService : CompanionDeviceService() {

    override fun onDeviceAppeared(address: String) {
        Logger2.log("onDeviceAppeared $address")
        runBlocking { addNearbyGOFDevicesUseCase(address) }
        // Runs only after the add above has completed, because runBlocking returns first.
        startDongleConnectionServiceThrottled.onAddressReceived(address)
    }

    override fun onDeviceDisappeared(address: String) {
        Logger2.log("onDeviceDisappeared $address")
        runBlocking { removeNearbyGOFDevicesUseCase(address) }
    }

    private val addNearbyGOFDevicesUseCase: ConnectNearbyDevice by AppModule.dependencies.instance()
    private val removeNearbyGOFDevicesUseCase: DisconnectNearbyDevice by AppModule.dependencies.instance()
    private val startDongleConnectionServiceThrottled: DongleServiceStarter by AppModule.dependencies.instance()
}
