/*
 * Defines a Kodein DI module that wires shared services, a lenient JSON codec and connection
 * managers, and adds two entries to a set of AppInitializer bindings. Each instance() argument is
 * resolved by its parameter type against the container that imports this module.
 */
package app.di

import analytics.AndroidAnalytics
import app.datastore2.DongleConnectionManager2
import app.datastore2.VehicleConnectionManager
import kotlinx.serialization.json.Json
import data.location.AndroidLocationSearchRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import startup.AppInitializer
import sync.SwitchBondedVehicle
import app.main.ConnectingInfoDialog

object CommonModule {

    private val commonModule = DI.Module("Common Module") {
        bind<ConnectingInfoDialog>() with singleton {
            ConnectingInfoDialog(instance(), instance())
        }

        // Unknown keys are skipped instead of failing decoding, and lenient parsing relaxes strict
        // JSON syntax. With explicitNulls off, null properties are omitted when encoding, and
        // absent nullable fields decode as null.
        bind<Json>() with singleton {
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            }
        }

        bind<VehicleConnectionManager>() with singleton {
            // The singleton scope calls getInstance only on the first retrieval, then reuses that
            // result within this container.
            VehicleConnectionManager.getInstance()
        }

        bind<DongleConnectionManager2>() with singleton {
            DongleConnectionManager2(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
            )
        }

        bind<AndroidAnalytics>() with singleton {
            AndroidAnalytics()
        }

        bind<AndroidLocationSearchRepository>() with singleton {
            AndroidLocationSearchRepository(instance())
        }

        // Provider scope builds a new SwitchBondedVehicle on every retrieval, so callers never
        // share one.
        bind<SwitchBondedVehicle>() with provider { SwitchBondedVehicle(instance(), instance()) }

        // Adds a singleton entry to the shared set of AppInitializer bindings
        inBindSet<AppInitializer> {
            add {
                singleton {
                    RepositoriesInitializer(
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                        instance(),
                    )
                }
            }
            // The connection manager's context, set at start.
            add { singleton { ConnectionManagerInitializer(instance()) } }
        }
    }

    /**
     * Always returns the same module object, and singletons are created lazily inside whichever
     * container imports it.
     */
    fun getModule(): DI.Module = commonModule
}
