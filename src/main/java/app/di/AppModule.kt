/*
 * Builds the Android-side Kodein module and gives access to the running application's container.
 * Most bindings hand construction to the one-function objects in this package, whose invoke
 * receives the binding context and pulls any dependencies from it. A provider binding builds a new
 * object on every retrieval. A singleton binding with sync set builds one object lazily under a
 * lock and shares it.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import app.resources.ids.StartNavigation
import app.session.UserSessionInitializer
import app.signup.di.ScreenLifecycleListener
import app.trip.tags.TripTagUpdater
import app.ui.signin.ContextListener
import app.welcome.WelcomeActions
import co.miteno.miteno.MiteNoApplication
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.provider
import org.kodein.di.singleton
import permission.HibernationManager
import startup.AppInitializer
import placeholder.Placeholder
import talvotor.ConvertTags
import trip.TripTickerSource

object AppModule {
    /**
     * The running application's DI, read on each use (one application a process; a test host
     * creates one for each test), so the application instance must already exist by then.
     */
    val dependencies: DI @JvmName("dependencies") get() = MiteNoApplication.getApplication().di

    fun getDependencies(): DI = dependencies

    @Suppress("LongMethod")
    fun createModule(miteNoApplication: MiteNoApplication) =
        DI.Module("Android Module") {
            // The preferences file is named "default" and private to this app; the platform caches
            // it by name, so every retrieval sees the same data.
            bind<SharedPreferences>() with provider {
                miteNoApplication.getSharedPreferences("default", Context.MODE_PRIVATE)
            }
            // Tagged "UI", so callers must ask for Handler with that tag; each retrieval gets a
            // new main-thread Handler.
            bind<Handler>("UI") with provider(MainHandlerProvider)

            bind<HibernationManager>() with singleton(
                ref = null,
                sync = true,
                creator = HibernationManagerFactory
            )

            // This set binding holds one element, a single shared instance from
            // LegacyServicesInitializerFactory.
            bindSet<UserSessionInitializer> {
                bind {
                    singleton(ref = null, sync = true, creator = LegacyServicesInitializerFactory)
                }
            }

            // The set of AppInitializers that StartupManager runs; CommonModule, imported next,
            // adds to it.
            bindSet<AppInitializer>()

            bind<WelcomeActions>() with provider(WelcomeNavigationProvider)

            bind<StartNavigation>() with provider(StartNavigationProvider)

            bind<ContextListener>() with provider(
                SignInNavigationProvider
            )

            bind<ScreenLifecycleListener>() with provider(
                AddVehicleNavigationProvider
            )

            bind<Placeholder>() with provider(PlaceholderProvider)

            bind<TripTagUpdater>() with provider(TripTagsUpdaterProvider)

            // This is one shared ticker, so every TripTagsUpdater built by TripTagsUpdaterProvider
            // gets this same instance.
            bind<TripTickerSource>() with singleton(
                ref = null,
                sync = true,
                creator = TripTickerFactory
            )

            bind<ConvertTags>() with provider(ConvertTagsProvider)
        }
}
