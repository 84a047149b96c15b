/*
 * Declares a Kodein dependency-injection module that binds each repository or gateway interface to
 * one concrete implementation. Each implementation's constructor arguments are fetched with
 * instance() from whatever DI container imports this module. The first eight bindings are
 * providers, so every lookup builds a new object. The last eight are singletons, so the container
 * builds each once, on first lookup, and reuses it. Callers obtain the module through getModule
 * and import it into their own DI setup.
 */
package app.http

import app.favourites.data.AttachmentRepository
import app.favourites.data.AuthRepository
import app.favourites.data.HealthDataSource
import app.favourites.data.LocationTagRepository
import app.favourites.data.TripUrlRepository
import app.favourites.data.PushTokenRepository
import app.favourites.data.RefillRepository
import app.favourites.data.TagRepository
import app.favourites.data.TripDetailsRepository
import app.favourites.data.TripFileRepository
import app.favourites.data.UserCountryRepository
import app.favourites.data.UserRepository
import app.favourites.data.VehicleRepository
import app.operations.DiagnosticTroubleCodesGateway
import app.gateway.RetrofitBusinessExpensesGateway
import app.gateway.RetrofitDiagnosticTroubleCodesGateway
import app.gateway.RetrofitTorraNixGateway
import app.gateway.RetrofitIxdaVexGateway
import app.gateway.RetrofitTagsGateway
import app.gateway.RetrofitTrendsGateway
import app.gateway.RetrofitTripDetailsGateway
import app.gateway.RetrofitTripsGateway
import app.gateway.RetrofitVehiclesGateway
import app.gateway.TrendsGateway
import app.health3.SystemHealthWrapper
import app.gateway.BusinessExpensesRepository
import app.operations.RetrofitAttachmentsGateway
import app.operations.RetrofitRefillsGateway
import app.repository2.AuthGateway
import app.repository2.DemoAccountGateway
import app.repository2.RetrofitUserGateway
import gateway.NotificationTokenRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Holds a single module value, so every caller receives the same DI.Module object.
 */
object GatewaysModule {
    /**
     * Returns the stored module on every call instead of building a new one, so its bindings are
     * declared only once.
     */
    fun getModule(): DI.Module {
        return gatewaysModule
    }

    private val gatewaysModule: DI.Module = DI.Module("Gateways Module") {
        // With a provider binding, resolving TagRepository twice yields two separate
        // RetrofitTagsGateway objects, and each performs its own lookup of the constructor
        // argument.
        bind<TagRepository>() with provider { RetrofitTagsGateway(instance()) }
        bind<TrendsGateway>() with provider { RetrofitTrendsGateway(instance()) }
        bind<VehicleRepository>() with provider { RetrofitVehiclesGateway(instance(), instance()) }
        bind<DiagnosticTroubleCodesGateway>() with provider { RetrofitDiagnosticTroubleCodesGateway(instance()) }
        bind<PushTokenRepository>() with provider { NotificationTokenRepository(instance()) }
        bind<HealthDataSource>() with provider { SystemHealthWrapper(instance()) }
        bind<TripUrlRepository>() with provider { RetrofitTripsGateway(instance()) }
        bind<TripDetailsRepository>() with provider { RetrofitTripDetailsGateway(instance()) }
        // The singleton bindings start here: the first resolution constructs the object, and later
        // resolutions in the same container return that one instance.
        bind<UserRepository>() with singleton { RetrofitUserGateway(instance()) }
        bind<AuthRepository>() with singleton { AuthGateway(instance()) }
        bind<TripFileRepository>() with singleton { RetrofitIxdaVexGateway(instance()) }
        // Each instance() call is resolved by the parameter type inferred from the constructor, so
        // the three arguments can come from three different bindings.
        bind<LocationTagRepository>() with singleton { RetrofitTorraNixGateway(instance(), instance(), instance()) }
        bind<RefillRepository>() with singleton { RetrofitRefillsGateway(instance(), instance()) }
        bind<BusinessExpensesRepository>() with singleton { RetrofitBusinessExpensesGateway(instance()) }
        bind<UserCountryRepository>() with singleton { DemoAccountGateway(instance()) }
        bind<AttachmentRepository>() with singleton { RetrofitAttachmentsGateway(instance(), instance(), instance()) }
    }
}
