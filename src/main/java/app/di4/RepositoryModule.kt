/*
 * Builds one Kodein dependency-injection module that maps repository, storage and mapper types to
 * concrete implementations, most of them Realm-backed, and hands it out through getModule.
 * Singleton bindings create their object on first request and reuse it afterwards. Provider
 * bindings that only return another binding's instance make a second type resolve to that same
 * shared object. Constructor arguments are resolved from the container by type, so the container
 * this module joins must also bind them. Two bindings carry the "Realm" tag and match only lookups
 * that pass that tag.
 */
package app.di4

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import co.miteno.miteno.R
import app.expense.ExpenseRepository
import app.locationtag.LocationTagRepository
import api.gateway.RealmDiagnosticTroubleCodesRepository as OperationsDiagnosticTroubleCodesRepository
import api.gateway.RealmRefillRepository
import app.operations.DiagnosticTroubleCodesRepository as GatewayDiagnosticTroubleCodesRepository
import app.remoteconfig.RemoteConfigService
import app.repository.BusinessExpensesRepository
import app.repository.FuelConsumptionSource
import app.repository.MaintenanceLogRepository
import app.repository.ReviewPromptStorage
import app.repository.VehiclePreferencesRepository
import app.repository.OdometerLogRepository as LegacyOdometerLogRepository
import app.repository2.AndroidSubscriptionRepository
import app.repository2.FeatureRepository
import app.repository2.GooglePlaySubscriptionStore
import app.repository2.IntegrationsKeyManager
import app.repository2.RealmUserRepository as LegacyRealmUserRepository
import app.repository2.ParkedVehicleMapper
import app.repository2.RealmBusinessExpensesRepository
import app.repository2.RealmTorraNixRepository
import app.repository2.RealmMaintenanceLogRepository
import app.repository2.RealmTagsRepository
import app.repository2.RealmTripRepository
import app.repository2.RealmUserPropertiesRepository
import app.repository2.RealmVehiclePreferencesRepository
import app.repository2.RealmVehiclesRepository
import app.repository2.OdometerLogRepository
import app.repository2.VehicleFilterPreferences
import app.tags2.TagRepository
import app.user.repository.UserRepository
import user.settings.UserStatusStore
import app.vehicle.repository.VehicleRepository
import data.location.RealmLocationRepository
import repository.TripRepository

object RepositoryModule {
  /**
   * The module is built once, when the object is first used, and getModule returns that same value
   * on every call.
   */
  private val module = DI.Module(
    name = "Repository Module",
  ) {
    bind<RealmTorraNixRepository>() with singleton {
      RealmTorraNixRepository(
        userSession = instance(),
        observeUserSession = instance()
      )
    }
    // A provider that returns the singleton means both types resolve to one shared
    // RealmTorraNixRepository object.
    bind<LocationTagRepository>() with provider { instance<RealmTorraNixRepository>() }
    bind<RealmVehiclesRepository>() with singleton {
      RealmVehiclesRepository(
        userSession = instance(),
        getCurrentUserDomainLegacy = instance()
      )
    }
    // Declared as a singleton whose body fetches the RealmVehiclesRepository singleton, so both
    // types share one object.
    bind<VehicleRepository>() with singleton { instance<RealmVehiclesRepository>() }

    bind<VehicleFilterPreferences>() with singleton { VehicleFilterPreferences(sharedPreferences = instance()) }

    bind<OdometerLogRepository>() with singleton {
      OdometerLogRepository(
        odometerLogService = instance(),
        userSession = instance()
      )
    }
    // Lookups of the legacy type receive the OdometerLogRepository singleton, so this only works
    // while that class is a subtype of the legacy type.
    bind<LegacyOdometerLogRepository>() with provider { instance<OdometerLogRepository>() }

    bind<MaintenanceLogRepository>() with singleton {
      RealmMaintenanceLogRepository(realmVehiclesRepository = instance())
    }

    bind<ParkedVehicleMapper>() with singleton {
      // The Context comes from the container, and the two string resources are read once, when the
      // mapper singleton is first created.
      val context = instance<Context>()
      ParkedVehicleMapper(
        service = instance(),
        hereMapsAppId = context.getString(R.string.here_map_app_id),
        hereMapsAppCode = context.getString(R.string.here_map_app_token),
      )
    }

    bind<FeatureRepository>() with singleton {
      FeatureRepository(
        featureService = instance(),
        userSession = instance(),
      )
    }

    bind<IntegrationsKeyManager>() with singleton { IntegrationsKeyManager(instance()) }

    bind<RealmTagsRepository>() with singleton {
      RealmTagsRepository(tripsRepository = instance(), appLifeInfoRepository = instance())
    }
    // Only lookups that pass the "Realm" tag match this binding, and they get the shared
    // RealmTagsRepository.
    bind<TagRepository>(tag = "Realm") with provider { instance<RealmTagsRepository>() }
    bind<RealmTripRepository>() with singleton { RealmTripRepository() }

    bind<AndroidSubscriptionRepository>() with singleton {
      AndroidSubscriptionRepository(instance())
    }

    bind<GooglePlaySubscriptionStore>() with singleton {
      GooglePlaySubscriptionStore(instance())
    }

    bind<BusinessExpensesRepository>() with singleton {
      RealmBusinessExpensesRepository()
    }

    // Review-prompt storage is served by RemoteConfigService rather than by a Realm class.
    bind<ReviewPromptStorage>() with singleton { RemoteConfigService() }

    // Tagged "Realm", so an untagged UserRepository lookup does not match this binding.
    bind<UserRepository>(tag = "Realm") with singleton { LegacyRealmUserRepository() }

    bind<UserStatusStore>() with singleton { RealmUserPropertiesRepository() }
    // Its own singleton, so FuelConsumptionSource gets a second AndroidSubscriptionRepository, a
    // separate object from the one bound to AndroidSubscriptionRepository.
    bind<FuelConsumptionSource>() with singleton {
      AndroidSubscriptionRepository(instance())
    }

    bind<VehiclePreferencesRepository>() with singleton { RealmVehiclePreferencesRepository() }

    bind<ExpenseRepository>() with singleton { RealmRefillRepository() }

    bind<GatewayDiagnosticTroubleCodesRepository>() with singleton {
      OperationsDiagnosticTroubleCodesRepository()
    }

    // TripRepository is served by RealmLocationRepository, whose single constructor argument is
    // resolved from the container.
    bind<TripRepository>() with singleton { RealmLocationRepository(instance()) }
  }

  fun getModule(): DI.Module {
    return module
  }
}
