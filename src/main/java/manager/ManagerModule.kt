package manager

import datastore.ApplicationHolder
import devicebase.DevicebaseManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import runtimepermission.PermissionManager
import startup.AppInitializer
import startup.StartupManager

/**
 * The process-wide managers the application sets up while it starts ([StartupManager] runs the
 * set of [AppInitializer]s that AppModule declares).
 */
object ManagerModule {
    private val module = DI.Module(name = "Manager Module") {
        bind<StartupManager>() with instance(StartupManager.getInstance())
        bind<DevicebaseManager>() with instance(DevicebaseManager.getInstance())
        bind<ApplicationHolder>() with instance(ApplicationHolder.getInstance())
        bind<PermissionManager>() with singleton { PermissionManager() }
    }

    fun getModule(): DI.Module = module
}
