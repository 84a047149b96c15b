package app.di

import android.content.Context
import app.concurrent.FeatureSettings
import app.framework.AndroidResourceProvider
import app.framework.DeviceFeaturesRepository
import app.location2.LocationHelper
import app.location2.UnitPreferences
import app.bluetooth.BondStateMonitor
import app.main.ConnectingInfoDialog
import app.migrations.BusinessTagsResendMigration
import app.network.ConnectivityTracker
import app.network.NetworkAvailability
import app.operationqueue.OperationQueue
import app.remote.MiteNoApi
import app.repository.TripHistoryRepository
import app.repository.TripRepository
import app.repository2.RealmTripDetailsRepository
import app.repository2.RealmTripRepository
import app.session.UserSessionInitializer
import app.sync.NoOpSyncCallback
import app.galderix.FeatureEnabledSource
import app.galderix.SettingsNavigator
import app.galderix.SystemFeatureRepository
import app.trip.TripSplitter
import app.trip2.TripManager
import app.user.usecase.DeleteVehicleAction
import app.analytics2.AnalyticsLogger
import analytics.AndroidAnalytics
import auth.tokens.AuthTokenProvider
import welvaNex.usecase.ActivateVehicleSubscription
import welvaNex.usecase.SyncLocalBusinessExpensesWithRemote
import co.miteno.miteno.MiteNoApplication
import co.miteno.miteno.billing.play.BillingPlayClientLifecycle
import data.location.AndroidLocationSearchRepository
import gateway.FirebaseCloudMessagingRepository
import g10.a_2
import preferences.SharedPreferencesManager
import io.realm.Realm as o0_2
import permission.AskForPermission
import repository.PlaceSearch
import subscription.domain.SubscriptionFacade
import h30.n
import h30.z_2
import app.stub.d_2
import app.stub.r_2
import app.datastore2.DongleConnectionManager2
import app.datastore2.RealmRepository
import app.datastore2.RealmVehicleSignInService
import app.datastore2.SessionManager
import app.datastore2.SettingsRealmStore
import app.datastore2.VehicleConnectionManager
import org.kodein.di.DI

/**
 * The object is itself a function of the builder, so it can be passed wherever the DI setup
 * expects a module lambda. invoke only forwards to registerBindings.
 */
object AppDiModule : (DI.b_2) -> Unit {

    override fun invoke(builder: DI.b_2) {
        registerBindings(builder)
    }

    /**
     * Each entry is keyed by the requested type plus an optional tag, which is the second argument
     * to builder.h. Two entries with the same type and tag would share one key, so a second
     * binding for a type that already appears needs its own tag. Entries come in two shapes. The
     * longer z_2 form passes builder.b(), builder.a(), builder.k(), the created type token, null
     * and true. The shorter n form passes only builder.a(), the token and the factory. Moving an
     * entry from one shape to the other changes what its factory is given.
     */
    fun registerBindings(builder: DI.b_2) {
        // Requests for Context are answered from a MiteNoApplication token. The key names Context
        // while the created token names MiteNoApplication, so anything injected as Context gets the
        // application object.
        builder.h(r_2.f(ContextTypeToken().a()).let { token -> d_2(token, Context::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(MiteNoApplicationTypeToken().a()).let { token -> d_2(token, MiteNoApplication::class.java) },
                null,
                true,
                MiteNoApplicationBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(TripManagerBindTypeToken().a()).let { token -> d_2(token, TripManager::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(TripManagerTypeToken().a()).let { token -> d_2(token, TripManager::class.java) },
                null,
                true,
                TripManagerBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(RealmRepositoryBindTypeToken().a()).let { token -> d_2(token, RealmRepository::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(RealmRepositoryTypeToken().a()).let { token -> d_2(token, RealmRepository::class.java) },
                null,
                true,
                CoreConfigBinding.INSTANCE,
            ),
        )

        // This entry is tagged "UI" and nothing here binds the same type untagged. Callers must
        // pass the tag to resolve it.
        builder.h(r_2.f(RealmTypeToken().a()).let { token -> d_2(token, o0_2::class.java) }, "UI", null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(RealmTypeToken2().a()).let { token -> d_2(token, o0_2::class.java) },
                null,
                true,
                RealmConfigBinding.INSTANCE,
            ),
        )

        // FeatureSettings is bound twice, under "UI" and "BACKGROUND". The tags are all that keep
        // the two keys apart, so an untagged request matches neither of them.
        builder.h(r_2.f(UiFeatureSettingsBindTypeToken().a()).let { token -> d_2(token, FeatureSettings::class.java) }, "UI", null).a(
            n(
                builder.a(),
                r_2.f(UiFeatureSettingsTypeToken().a()).let { token -> d_2(token, FeatureSettings::class.java) },
                UiFeatureSettingsBinding.INSTANCE,
            ),
        )

        // This is the "BACKGROUND" counterpart of the entry above, with the same bound type and a
        // separate factory. Renaming either tag breaks every lookup that uses the old string.
        builder.h(r_2.f(BackgroundFeatureSettingsBindTypeToken().a()).let { token -> d_2(token, FeatureSettings::class.java) }, "BACKGROUND", null).a(
            n(
                builder.a(),
                r_2.f(BackgroundFeatureSettingsTypeToken().a()).let { token -> d_2(token, FeatureSettings::class.java) },
                BackgroundFeatureSettingsBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(SessionManagerBindTypeToken().a()).let { token -> d_2(token, SessionManager::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(SessionManagerTypeToken().a()).let { token -> d_2(token, SessionManager::class.java) },
                null,
                true,
                SessionManagerBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(UnitPreferencesBindTypeToken().a()).let { token -> d_2(token, UnitPreferences::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(UnitPreferencesTypeToken().a()).let { token -> d_2(token, UnitPreferences::class.java) },
                null,
                true,
                UnitPreferencesBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(SharedPreferencesManagerBindTypeToken().a()).let { token -> d_2(token, SharedPreferencesManager::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(ConfigTypeTokenHolder().a()).let { token -> d_2(token, SharedPreferencesManager::class.java) },
                null,
                true,
                SharedPreferencesManagerBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(ConnectingInfoDialogBindTypeToken().a()).let { token -> d_2(token, ConnectingInfoDialog::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(EngineTypeToken().a()).let { token -> d_2(token, ConnectingInfoDialog::class.java) },
                null,
                true,
                ServiceFactory.INSTANCE,
            ),
        )

        // This entry can only be reached with the "API_SERIALIZATION" tag, and no untagged entry
        // for this type exists in this module.
        builder.h(r_2.f(SerializationBindTypeToken().a()).let { token -> d_2(token, a_2::class.java) }, "API_SERIALIZATION", null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(JsonTypeToken().a()).let { token -> d_2(token, a_2::class.java) },
                null,
                true,
                JsonFactory.INSTANCE,
            ),
        )

        builder.h(r_2.f(VehicleConnectionManagerBindTypeToken().a()).let { token -> d_2(token, VehicleConnectionManager::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(CacheTypeToken().a()).let { token -> d_2(token, VehicleConnectionManager::class.java) },
                null,
                true,
                CacheFactory.INSTANCE,
            ),
        )

        builder.h(r_2.f(DongleConnectionManagerBindTypeToken().a()).let { token -> d_2(token, DongleConnectionManager2::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(StoreTypeToken().a()).let { token -> d_2(token, DongleConnectionManager2::class.java) },
                null,
                true,
                RepositoryFactory.INSTANCE,
            ),
        )

        builder.h(r_2.f(BondStateMonitorBindTypeToken().a()).let { token -> d_2(token, BondStateMonitor::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(NetworkTypeToken().a()).let { token -> d_2(token, BondStateMonitor::class.java) },
                null,
                true,
                ConnectivityBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(MiteNoApiBindTypeToken().a()).let { token -> d_2(token, MiteNoApi::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(MiteNoApiTypeToken().a()).let { token -> d_2(token, MiteNoApi::class.java) },
                null,
                true,
                MiteNoApiBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(SettingsRealmStoreBindTypeToken().a()).let { token -> d_2(token, SettingsRealmStore::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(SettingsRealmStoreTypeToken().a()).let { token -> d_2(token, SettingsRealmStore::class.java) },
                null,
                true,
                SettingsRealmStoreBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(BillingPlayClientLifecycleTypeToken().a()).let { token -> d_2(token, BillingPlayClientLifecycle::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(BillingLifecycleTypeToken().a()).let { token -> d_2(token, BillingPlayClientLifecycle::class.java) },
                null,
                true,
                BillingLifecycleBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(AndroidResourceProviderBindTypeToken().a()).let { token -> d_2(token, AndroidResourceProvider::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(AndroidResourceProviderTypeToken().a()).let { token -> d_2(token, AndroidResourceProvider::class.java) },
                null,
                true,
                AndroidResourceProviderBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(SubscriptionFacadeBindTypeToken().a()).let { token -> d_2(token, SubscriptionFacade::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(SubscriptionFacadeTypeToken().a()).let { token -> d_2(token, SubscriptionFacade::class.java) },
                null,
                true,
                SubscriptionFacadeBinding.INSTANCE,
            ),
        )

        // This uses the shorter n form, as do ActivateVehicleSubscription, TripSplitter,
        // DeleteVehicleAction and both FeatureSettings entries. It receives builder.a() but not
        // builder.b() or builder.k().
        builder.h(r_2.f(SyncBusinessExpensesBindTypeToken().a()).let { token -> d_2(token, SyncLocalBusinessExpensesWithRemote::class.java) }, null, null).a(
            n(
                builder.a(),
                r_2.f(SyncBusinessExpensesTypeToken().a()).let { token -> d_2(token, SyncLocalBusinessExpensesWithRemote::class.java) },
                SyncBusinessExpensesBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(ActivateVehicleSubscriptionBindTypeToken().a()).let { token -> d_2(token, ActivateVehicleSubscription::class.java) }, null, null).a(
            n(
                builder.a(),
                r_2.f(ActivateVehicleSubscriptionTypeToken().a()).let { token -> d_2(token, ActivateVehicleSubscription::class.java) },
                ActivateVehicleSubscriptionBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(BusinessTagsResendMigrationBindTypeToken().a()).let { token -> d_2(token, BusinessTagsResendMigration::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(BusinessTagsResendMigrationTypeToken().a()).let { token -> d_2(token, BusinessTagsResendMigration::class.java) },
                null,
                true,
                BusinessTagsResendMigrationBinding.INSTANCE,
            ),
        )

        // The key is TripRepository tagged "Realm", while the created token names
        // RealmTripDetailsRepository. Callers ask for the interface together with the tag, not for
        // the concrete class.
        builder.h(r_2.f(TripRepositoryBindTypeToken().a()).let { token -> d_2(token, TripRepository::class.java) }, "Realm", null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(RealmTripDetailsRepositoryTypeToken().a()).let { token -> d_2(token, RealmTripDetailsRepository::class.java) },
                null,
                true,
                TripRepositoryBinding.INSTANCE,
            ),
        )

        // Callers resolve SystemFeatureRepository, and the created token names
        // DeviceFeaturesRepository. Only the key type is visible to injection sites.
        builder.h(r_2.f(SystemFeatureRepositoryBindTypeToken().a()).let { token -> d_2(token, SystemFeatureRepository::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(DeviceFeaturesRepositoryTypeToken().a()).let { token -> d_2(token, DeviceFeaturesRepository::class.java) },
                null,
                true,
                SystemFeatureRepositoryBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(ApiTypeToken().a()).let { token -> d_2(token, TripHistoryRepository::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(RealmTripsTypeToken().a()).let { token -> d_2(token, RealmTripRepository::class.java) },
                null,
                true,
                EmptySingletonFactory.INSTANCE,
            ),
        )

        // The "Realm" tag is also used by the TripRepository entry. The bound types differ, so the
        // two keys do not collide.
        builder.h(r_2.f(ClientTypeToken().a()).let { token -> d_2(token, OperationQueue::class.java) }, "Realm", null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(NoOpSyncCallbackTypeToken().a()).let { token -> d_2(token, NoOpSyncCallback::class.java) },
                null,
                true,
                OperationQueueBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(HttpTypeToken().a()).let { token -> d_2(token, AuthTokenProvider::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(FirebaseCloudMessagingRepositoryTypeToken().a()).let { token -> d_2(token, FirebaseCloudMessagingRepository::class.java) },
                null,
                true,
                AuthTokenProviderBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(LocationHelperBindTypeToken().a()).let { token -> d_2(token, LocationHelper::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(LocationHelperTypeToken().a()).let { token -> d_2(token, LocationHelper::class.java) },
                null,
                true,
                LocationHelperBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(FeatureEnabledSourceBindTypeToken().a()).let { token -> d_2(token, FeatureEnabledSource::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(NetworkAvailabilityTypeToken().a()).let { token -> d_2(token, NetworkAvailability::class.java) },
                null,
                true,
                FeatureEnabledSourceBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(SettingsNavigatorBindTypeToken().a()).let { token -> d_2(token, SettingsNavigator::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(ConnectivityTrackerTypeToken().a()).let { token -> d_2(token, ConnectivityTracker::class.java) },
                null,
                true,
                SettingsNavigatorBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(TripSplitterBindTypeToken().a()).let { token -> d_2(token, TripSplitter::class.java) }, null, null).a(
            n(
                builder.a(),
                r_2.f(TripSplitterTypeToken().a()).let { token -> d_2(token, TripSplitter::class.java) },
                TripSplitterBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(DeleteVehicleActionBindTypeToken().a()).let { token -> d_2(token, DeleteVehicleAction::class.java) }, null, null).a(
            n(
                builder.a(),
                r_2.f(RealmVehicleSignInServiceTypeToken().a()).let { token -> d_2(token, RealmVehicleSignInService::class.java) },
                DeleteVehicleActionBinding.INSTANCE,
            ),
        )

        builder.h(r_2.f(AskForPermissionBindTypeToken().a()).let { token -> d_2(token, AskForPermission::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(AskForPermissionTypeToken().a()).let { token -> d_2(token, AskForPermission::class.java) },
                null,
                true,
                AskForPermissionBinding.INSTANCE,
            ),
        )

        // The key is AnalyticsLogger and the created token names AndroidAnalytics, so injection
        // sites depend only on the logger type.
        builder.h(r_2.f(AnalyticsLoggerBindTypeToken().a()).let { token -> d_2(token, AnalyticsLogger::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(AndroidAnalyticsTypeToken().a()).let { token -> d_2(token, AndroidAnalytics::class.java) },
                null,
                true,
                SimpleBindingFactory.INSTANCE,
            ),
        )

        // The key is PlaceSearch and the created token names AndroidLocationSearchRepository.
        // Swapping the implementation means changing the token and factory here, not the callers.
        builder.h(r_2.f(PlaceSearchBindTypeToken().a()).let { token -> d_2(token, PlaceSearch::class.java) }, null, null).a(
            z_2(
                builder.b(),
                builder.a(),
                builder.k(),
                r_2.f(AndroidLocationSearchRepositoryTypeToken().a()).let { token -> d_2(token, AndroidLocationSearchRepository::class.java) },
                null,
                true,
                ContextBoundFactory.INSTANCE,
            ),
        )

        // This entry goes through builder.c instead of builder.h and passes no tag. It comes after
        // every keyed entry, and BindSetRegistrar receives the same builder instance used above.
        builder.c(null, null, r_2.f(UserSessionInitializerTypeToken().a()).let { token -> d_2(token, UserSessionInitializer::class.java) }, BindSetRegistrar(builder))
    }
}
