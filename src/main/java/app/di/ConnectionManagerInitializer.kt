package app.di

import android.app.Application
import app.datastore2.VehicleConnectionManager
import startup.AppInitializer

/**
 * Hands the application context to the legacy connection manager when the app starts, before a
 * screen, the dongle service or a broadcast asks it to scan, connect or notify.
 */
class ConnectionManagerInitializer(
    private val application: Application,
) : AppInitializer {

    override fun initialize() {
        VehicleConnectionManager.getInstance().context = application
    }
}
