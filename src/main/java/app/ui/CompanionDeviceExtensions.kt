package app.ui

import android.companion.CompanionDeviceManager
import android.os.Build

/**
 * Starts observing the presence of every associated device, once per device.
 */
fun CompanionDeviceManager.observeAssociations() {
    // From API 33 associations are objects, so each MAC address is passed as text; distinct avoids
    // observing a device twice.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.myAssociations.distinct().forEach {
            this.startObservingDevicePresence(it.deviceMacAddress.toString())
        }
    } else {
        this.associations.distinct().forEach {
            this.startObservingDevicePresence(it)
        }
    }
}
