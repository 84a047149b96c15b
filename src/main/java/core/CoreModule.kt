package core

import app.di.AppDiModule
import org.kodein.di.DI

/**
 * The app's core bindings (application context, Realm, trip and connection managers, session,
 * feature settings, analytics), as written in [AppDiModule].
 */
object CoreModule {
    private val module = DI.Module(name = "Core Module", init = AppDiModule)

    fun getModule(): DI.Module = module
}
