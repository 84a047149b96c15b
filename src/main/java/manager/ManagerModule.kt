package manager

import datastore.ApplicationHolder
import devicebase.DevicebaseManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.instance
import startup.AppInitializer
import startup.StartupManager

/**
 * The process-wide managers the application sets up while it starts, and the set of
 * [AppInitializer]s that [StartupManager] runs (other modules add to it).
 */
object ManagerModule {
    private val module = DI.Module(name = "Manager Module") {
        bind<StartupManager>() with instance(StartupManager.getInstance())
        bind<DevicebaseManager>() with instance(DevicebaseManager.getInstance())
        bind<ApplicationHolder>() with instance(ApplicationHolder.getInstance())
        bindSet<AppInitializer>()
    }

    fun getModule(): DI.Module = module
}
