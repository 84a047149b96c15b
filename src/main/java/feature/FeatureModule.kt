package feature

import business.settings.WelvaNex
import org.kodein.di.DI

/**
 * The bindings of the app's features: the business settings feature
 * ([WelvaNex.settingsModule]).
 */
object FeatureModule {
    private val module = DI.Module(name = "Feature Module") {
        import(WelvaNex.settingsModule)
    }

    fun getModule(): DI.Module = module
}
