/*
 * Collects the app's HTTP service interfaces into one Kodein module that the dependency container
 * pulls in through getModule. When an interface is first looked up, its singleton block fetches a
 * Retrofit instance from that same container and calls create, which returns a proxy implementing
 * the interface's annotated methods. Four of the interfaces (UserAuthApi, IxdaVexApi,
 * AttachmentApi and DemoAccountApi) are built from the Retrofit tagged "WITHOUT_AUTH", and all the
 * others from the untagged one.
 */
package app.http

import api.gateway.AttachmentApi
import api.gateway.AttachmentService
import api.gateway.RefillApi
import app.api.BusinessExpensesApi
import app.api.DemoAccountApi
import app.api.DiagnosticTroubleCodeApi
import app.api.EnabledFeaturesApi
import app.api.GooglePlaySubscriptionPurchaseApi
import app.api.IntegrationsApi
import app.api.TorraNixApi
import app.api.IxdaVexApi
import app.api.OdometerLogsApi
import app.api.ParkedVehiclesApi
import app.api.RoadsideAssistanceApi
import app.api.TagsApi
import app.api.TrendsApi
import app.api.TripDetailsApi
import app.api.TripEncodedFileApi
import app.api.VehicleServicesApi
import app.api.VehicleTripsApi
import app.api.VehiclesApi
import app.health3.HealthApi
import co.miteno.miteno.api.services.DataExportService
import gateway.NotificationTokenApi
import retrofit2.Retrofit
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import userapi.UserApi
import userapi.UserAuthApi

/**
 * Binds each API interface to a singleton built by Retrofit. The container importing this
 * module must also provide Retrofit both untagged and tagged "WITHOUT_AUTH", or the first
 * lookup of an API fails.
 */
object ApiServiceModule {
    /**
     * The module is built once, when the object is first initialized, so each call to getModule
     * hands back the same Module instance.
     */
    private val module = DI.Module("Api Service Module") {

        // A singleton is built on first retrieval and reused afterwards, so Retrofit is
        // resolved only then, not when the module is imported.
        bind<TorraNixApi>() with singleton { instance<Retrofit>().create(TorraNixApi::class.java) }
        // Retrofit's create throws IllegalArgumentException if it is given a class that is not an
        // interface, so each type bound here must be an interface.
        bind<OdometerLogsApi>() with singleton { instance<Retrofit>().create(OdometerLogsApi::class.java) }
        bind<ParkedVehiclesApi>() with singleton { instance<Retrofit>().create(ParkedVehiclesApi::class.java) }
        bind<RoadsideAssistanceApi>() with singleton { instance<Retrofit>().create(RoadsideAssistanceApi::class.java) }
        bind<EnabledFeaturesApi>() with singleton { instance<Retrofit>().create(EnabledFeaturesApi::class.java) }
        bind<IntegrationsApi>() with singleton { instance<Retrofit>().create(IntegrationsApi::class.java) }
        bind<VehicleTripsApi>() with singleton { instance<Retrofit>().create(VehicleTripsApi::class.java) }
        bind<TagsApi>() with singleton { instance<Retrofit>().create(TagsApi::class.java) }
        bind<VehicleServicesApi>() with singleton { instance<Retrofit>().create(VehicleServicesApi::class.java) }
        bind<GooglePlaySubscriptionPurchaseApi>() with singleton { instance<Retrofit>().create(GooglePlaySubscriptionPurchaseApi::class.java) }
        bind<VehiclesApi>() with singleton { instance<Retrofit>().create(VehiclesApi::class.java) }
        // UserApi comes from the untagged Retrofit, while UserAuthApi on the next line comes from
        // the tagged one, so the two user services may go through different Retrofit instances.
        bind<UserApi>() with singleton { instance<Retrofit>().create(UserApi::class.java) }
        // Services reachable without a signed-in user use the factory tagged "WITHOUT_AUTH"
        bind<UserAuthApi>() with singleton { instance<Retrofit>(tag = "WITHOUT_AUTH").create(UserAuthApi::class.java) }
        bind<TrendsApi>() with singleton { instance<Retrofit>().create(TrendsApi::class.java) }
        bind<BusinessExpensesApi>() with singleton { instance<Retrofit>().create(BusinessExpensesApi::class.java) }
        bind<NotificationTokenApi>() with singleton { instance<Retrofit>().create(NotificationTokenApi::class.java) }
        bind<HealthApi>() with singleton { instance<Retrofit>().create(HealthApi::class.java) }
        bind<TripEncodedFileApi>() with singleton { instance<Retrofit>().create(TripEncodedFileApi::class.java) }
        bind<IxdaVexApi>() with singleton { instance<Retrofit>(tag = "WITHOUT_AUTH").create(IxdaVexApi::class.java) }
        bind<TripDetailsApi>() with singleton { instance<Retrofit>().create(TripDetailsApi::class.java) }
        bind<RefillApi>() with singleton { instance<Retrofit>().create(RefillApi::class.java) }
        // AttachmentService uses the untagged Retrofit and AttachmentApi uses the tagged one, so
        // swapping the tags on these two lines changes which Retrofit instance each attachment
        // call goes through.
        bind<AttachmentService>() with singleton { instance<Retrofit>().create(AttachmentService::class.java) }
        bind<AttachmentApi>() with singleton { instance<Retrofit>(tag = "WITHOUT_AUTH").create(AttachmentApi::class.java) }
        bind<DiagnosticTroubleCodeApi>() with singleton { instance<Retrofit>().create(DiagnosticTroubleCodeApi::class.java) }
        // If the "WITHOUT_AUTH" binding is missing, lookup of this API and the other three tagged
        // ones fails when first retrieved, while untagged APIs still resolve.
        bind<DemoAccountApi>() with singleton { instance<Retrofit>(tag = "WITHOUT_AUTH").create(DemoAccountApi::class.java) }
        bind<DataExportService>() with singleton { instance<Retrofit>().create(DataExportService::class.java) }
    }

    /**
     * The returned module has to be imported into a container that also binds Retrofit; otherwise
     * every lookup of these APIs fails.
     */
    fun getModule() = module
}
