/*
 * Registers the app's dependency bindings on a Kodein DI builder, so a container built with this
 * module can hand out the application object, Realm instances, repositories, settings, network,
 * billing and analytics components. AppDiModule is itself a function of DI.Builder: invoking it
 * runs registerBindings once against the given builder. Each entry pairs a key, made of the
 * requested type and an optional tag, with a binding that names the created type and the factory
 * object that builds it. In several entries the created type is a different class from the key
 * type. Kodein builds nothing at registration time; factories run only when a matching key is
 * retrieved.
 */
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
import kotlinx.serialization.json.Json
import preferences.SharedPreferencesManager
import io.realm.Realm
import permission.AskForPermission
import repository.PlaceSearch
import subscription.domain.SubscriptionFacade
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken
import app.datastore2.DongleConnectionManager2
import app.datastore2.RealmRepository
import app.datastore2.RealmVehicleSignInService
import app.datastore2.SessionManager
import app.datastore2.SettingsRealmStore
import app.datastore2.VehicleConnectionManager
import org.kodein.di.DI
import app.di2.SyncComponentsProvider.SchedulerTypeToken
import app.di3.TokenStoreTypeToken
import app.di3.TypeTokenP6

/**
 * Implementing (DI.Builder) -> Unit lets this object stand in wherever a builder lambda is
 * expected. It holds no state of its own, so invoking it on two builders registers identical
 * entries on each, while invoking it twice on one builder declares every key a second time.
 */
object AppDiModule : (DI.Builder) -> Unit {

    /**
     * Hands straight off to registerBindings, which does all the work. Since registerBindings is
     * public too, calling either entry point on a builder produces the same set of bindings.
     */
    override fun invoke(builder: DI.Builder) {
        registerBindings(builder)
    }

    /**
     * Each entry is keyed by the requested type plus an optional tag, which is the second argument
     * to builder.Bind. Two entries with the same type and tag would share one key, so a second
     * binding for a type that already appears needs its own tag. Entries come in two shapes. The
     * longer Singleton form passes builder.scope, builder.contextType, builder.explicitContext, the
     * created type token, null and true. The shorter Provider form passes only builder.contextType, the
     * token and the factory. Moving an
     * entry from one shape to the other changes what its factory is given.
     */
    fun registerBindings(builder: DI.Builder) {
        // Requests for Context are answered from a MiteNoApplication token. The key names Context
        // while the created token names MiteNoApplication, so anything injected as Context gets the
        // application object.
        builder.Bind(typeToken(ContextTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, Context::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(MiteNoApplicationTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, MiteNoApplication::class.java) },
                null,
                true,
                MiteNoApplicationBinding,
            ),
        )

        // TripManager is keyed and created under the same token class with no tag, so an untagged
        // request for TripManager reaches TripManagerFactory. As a Kodein Singleton it is built on
        // the first retrieval and that instance is reused within its scope afterwards.
        builder.Bind(typeToken(TripManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripManager::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(TripManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripManager::class.java) },
                null,
                true,
                TripManagerFactory,
            ),
        )

        // RealmRepository is built by CoreConfigBinding. The factory object's name is unrelated to
        // the bound type, so to find what builds a given type, read the last Singleton argument
        // rather than guessing from the key.
        builder.Bind(typeToken(RealmRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, RealmRepository::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(RealmRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, RealmRepository::class.java) },
                null,
                true,
                CoreConfigBinding,
            ),
        )

        // Only requests for Realm that carry exactly the tag "UI" match here; an untagged Realm
        // request does not resolve through this entry. The key is built from RealmTypeToken while
        // the created type comes from RealmTypeToken2, both paired with the Realm class.
        builder.Bind(typeToken(RealmTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, Realm::class.java) }, "UI", null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(RealmTypeToken2().superType).let { token -> GenericJVMTypeTokenDelegate(token, Realm::class.java) },
                null,
                true,
                RealmConfigBinding,
            ),
        )

        // First of two FeatureSettings entries. The type repeats, so the tags "UI" and
        // "BACKGROUND" keep their keys apart, and each tag has its own factory. For example,
        // retrieving FeatureSettings with tag "UI" runs FeatureSettingsProviderBinding. With
        // Kodein's Provider the factory runs on every retrieval, so each lookup gets a new
        // FeatureSettings rather than a shared one.
        builder.Bind(typeToken(FeatureSettingsTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FeatureSettings::class.java) }, "UI", null).with(
            Provider(
                builder.contextType,
                typeToken(FeatureSettingsTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FeatureSettings::class.java) },
                FeatureSettingsProviderBinding,
            ),
        )

        // Same type and token as the entry above, but tagged "BACKGROUND" and built by
        // FeatureSettingsCompanionBinding. Both FeatureSettings keys include a tag, so a request
        // for FeatureSettings with no tag matches neither of them.
        builder.Bind(typeToken(FeatureSettingsTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FeatureSettings::class.java) }, "BACKGROUND", null).with(
            Provider(
                builder.contextType,
                typeToken(FeatureSettingsTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FeatureSettings::class.java) },
                FeatureSettingsCompanionBinding,
            ),
        )

        // From here through SharedPreferencesManager, each entry keys and creates under the same
        // token class and class, so the requested type and the built type are the same. Changing
        // the token on one side only would make them differ.
        builder.Bind(typeToken(SessionManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SessionManager::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(SessionManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SessionManager::class.java) },
                null,
                true,
                SessionManagerBinding,
            ),
        )

        // UnitPreferences is a Singleton entry, so within its scope every consumer receives the
        // one instance that UnitPreferencesBinding builds on the first request.
        builder.Bind(typeToken(UnitPreferencesTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, UnitPreferences::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(UnitPreferencesTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, UnitPreferences::class.java) },
                null,
                true,
                UnitPreferencesBinding,
            ),
        )

        // SharedPreferencesManager follows the same untagged Singleton shape as the entries just
        // above it.
        builder.Bind(typeToken(SharedPreferencesManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SharedPreferencesManager::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(SharedPreferencesManagerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SharedPreferencesManager::class.java) },
                null,
                true,
                SharedPreferencesManagerBinding,
            ),
        )


        // Json is registered only under the tag "API_SERIALIZATION", so code asking for Json must
        // pass that tag. Another Json configuration added under a different tag would get its own
        // key and leave this one untouched. JsonFactory builds it once for the scope.
        builder.Bind(typeToken(JsonTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, Json::class.java) }, "API_SERIALIZATION", null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(JsonTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, Json::class.java) },
                null,
                true,
                JsonFactory,
            ),
        )



        // BondStateMonitor is keyed and created as itself but built by ConnectivityBinding, so the
        // factory name here does not follow the bound type.
        builder.Bind(typeToken(BondStateMonitorTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BondStateMonitor::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(BondStateMonitorTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BondStateMonitor::class.java) },
                null,
                true,
                ConnectivityBinding,
            ),
        )

        // MiteNoApi is built by MiteNoApiFactoryBinding. Because this is a Singleton entry, one
        // instance serves all requests in its scope instead of one per caller.
        builder.Bind(typeToken(MiteNoApiTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, MiteNoApi::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(MiteNoApiTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, MiteNoApi::class.java) },
                null,
                true,
                MiteNoApiFactoryBinding,
            ),
        )

        // SettingsRealmStore uses the same token class and class on both sides, with
        // SettingsRealmStoreBinding as its factory.
        builder.Bind(typeToken(SettingsRealmStoreTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SettingsRealmStore::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(SettingsRealmStoreTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SettingsRealmStore::class.java) },
                null,
                true,
                SettingsRealmStoreBinding,
            ),
        )

        // The key uses BillingPlayClientLifecycleTypeToken while the created type comes from
        // BillingLifecycleTypeToken. Both are paired with the BillingPlayClientLifecycle class.
        builder.Bind(typeToken(BillingPlayClientLifecycleTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BillingPlayClientLifecycle::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(BillingLifecycleTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BillingPlayClientLifecycle::class.java) },
                null,
                true,
                BillingLifecycleBinding,
            ),
        )

        // AndroidResourceProvider is an untagged Singleton whose key and created type match, built
        // by AndroidResourceProviderBinding.
        builder.Bind(typeToken(AndroidResourceProviderTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AndroidResourceProvider::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(AndroidResourceProviderTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AndroidResourceProvider::class.java) },
                null,
                true,
                AndroidResourceProviderBinding,
            ),
        )

        // SubscriptionFacade is an untagged Singleton built by SubscriptionFacadeBinding, shared
        // by all requests in its scope.
        builder.Bind(typeToken(SubscriptionFacadeTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SubscriptionFacade::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(SubscriptionFacadeTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SubscriptionFacade::class.java) },
                null,
                true,
                SubscriptionFacadeBinding,
            ),
        )

        // This uses the shorter Provider form, as do ActivateVehicleSubscription, TripSplitter,
        // DeleteVehicleAction and both FeatureSettings entries. It receives builder.contextType but not
        // builder.scope or builder.explicitContext.
        builder.Bind(typeToken(SyncLocalBusinessExpensesWithRemoteTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SyncLocalBusinessExpensesWithRemote::class.java) }, null, null).with(
            Provider(
                builder.contextType,
                typeToken(SyncLocalBusinessExpensesWithRemoteTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SyncLocalBusinessExpensesWithRemote::class.java) },
                SyncLocalBusinessExpensesWithRemoteBinding,
            ),
        )

        // ActivateVehicleSubscription also uses the Provider form, so
        // ActivateVehicleSubscriptionBinding is called again on each lookup and callers do not
        // share an instance through this binding.
        builder.Bind(typeToken(ActivateVehicleSubscriptionTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, ActivateVehicleSubscription::class.java) }, null, null).with(
            Provider(
                builder.contextType,
                typeToken(ActivateVehicleSubscriptionTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, ActivateVehicleSubscription::class.java) },
                ActivateVehicleSubscriptionBinding,
            ),
        )

        // Unlike the two Provider entries just above, BusinessTagsResendMigration is a Singleton.
        // Within its scope, one instance is created on first retrieval and then reused.
        builder.Bind(typeToken(BusinessTagsResendMigrationTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BusinessTagsResendMigration::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(BusinessTagsResendMigrationTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, BusinessTagsResendMigration::class.java) },
                null,
                true,
                BusinessTagsResendMigrationBinding,
            ),
        )

        // A TripRepository requested with tag "Realm" receives the object built under the
        // RealmTripDetailsRepository token. The OperationQueue entry below reuses the tag "Realm";
        // this does not clash, because a key includes the type as well as the tag.
        builder.Bind(typeToken(TripRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripRepository::class.java) }, "Realm", null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(RealmTripDetailsRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, RealmTripDetailsRepository::class.java) },
                null,
                true,
                RealmTripDetailsRepositoryBinding,
            ),
        )

        // Requests for SystemFeatureRepository are answered with what
        // DeviceFeaturesRepositoryBinding builds, declared under the DeviceFeaturesRepository
        // token and class.
        builder.Bind(typeToken(SystemFeatureRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SystemFeatureRepository::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(DeviceFeaturesRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, DeviceFeaturesRepository::class.java) },
                null,
                true,
                DeviceFeaturesRepositoryBinding,
            ),
        )

        // The key token is built from SchedulerTypeToken's superType but paired with the
        // TripHistoryRepository class. The created side pairs RealmTripRepositoryTypeToken with
        // RealmTripRepository and is built by EmptySingletonFactory.
        builder.Bind(typeToken(SchedulerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripHistoryRepository::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(RealmTripRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, RealmTripRepository::class.java) },
                null,
                true,
                EmptySingletonFactory,
            ),
        )

        // Keyed by TypeTokenP6 with the OperationQueue class and the tag "Realm". The created type
        // is NoOpSyncCallback, built once per scope by NoOpSyncCallbackFactory.
        builder.Bind(typeToken(TypeTokenP6().superType).let { token -> GenericJVMTypeTokenDelegate(token, OperationQueue::class.java) }, "Realm", null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(NoOpSyncCallbackTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, NoOpSyncCallback::class.java) },
                null,
                true,
                NoOpSyncCallbackFactory,
            ),
        )

        // The key pairs TokenStoreTypeToken with AuthTokenProvider, while the created side is
        // FirebaseCloudMessagingRepository. A request for this key therefore receives whatever
        // FirebaseCloudMessagingRepositoryFactory builds.
        builder.Bind(typeToken(TokenStoreTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AuthTokenProvider::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(FirebaseCloudMessagingRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FirebaseCloudMessagingRepository::class.java) },
                null,
                true,
                FirebaseCloudMessagingRepositoryFactory,
            ),
        )

        // LocationHelper keys and creates under the same token class, with LocationHelperFactory
        // as its factory.
        builder.Bind(typeToken(LocationHelperTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, LocationHelper::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(LocationHelperTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, LocationHelper::class.java) },
                null,
                true,
                LocationHelperFactory,
            ),
        )

        // Requests for FeatureEnabledSource are answered by the NetworkAvailability instance that
        // NetworkAvailabilityFactory builds. Within the scope, that single instance is shared by
        // every caller of this key.
        builder.Bind(typeToken(FeatureEnabledSourceTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, FeatureEnabledSource::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(NetworkAvailabilityTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, NetworkAvailability::class.java) },
                null,
                true,
                NetworkAvailabilityFactory,
            ),
        )

        // Requests for SettingsNavigator resolve to the ConnectivityTracker built by
        // ConnectivityTrackerFactory, declared under the ConnectivityTracker token.
        builder.Bind(typeToken(SettingsNavigatorTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, SettingsNavigator::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(ConnectivityTrackerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, ConnectivityTracker::class.java) },
                null,
                true,
                ConnectivityTrackerFactory,
            ),
        )

        // TripSplitter is a Provider entry, so TripSplitterProvider runs on each lookup and this
        // binding never hands two callers the same TripSplitter.
        builder.Bind(typeToken(TripSplitterTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripSplitter::class.java) }, null, null).with(
            Provider(
                builder.contextType,
                typeToken(TripSplitterTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, TripSplitter::class.java) },
                TripSplitterProvider,
            ),
        )

        // A Provider entry whose key is DeleteVehicleAction but whose created type is
        // RealmVehicleSignInService. Each lookup calls RealmVehicleSignInServiceProvider again,
        // and the Provider form passes it no scope.
        builder.Bind(typeToken(DeleteVehicleActionTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, DeleteVehicleAction::class.java) }, null, null).with(
            Provider(
                builder.contextType,
                typeToken(RealmVehicleSignInServiceTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, RealmVehicleSignInService::class.java) },
                RealmVehicleSignInServiceProvider,
            ),
        )

        // AskForPermission is an untagged Singleton whose key and created type match, built by
        // AskForPermissionFactory.
        builder.Bind(typeToken(AskForPermissionTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AskForPermission::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(AskForPermissionTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AskForPermission::class.java) },
                null,
                true,
                AskForPermissionFactory,
            ),
        )

        // Requests for AnalyticsLogger receive the AndroidAnalytics object built by
        // SimpleBindingFactory, declared under the AndroidAnalytics token.
        builder.Bind(typeToken(AnalyticsLoggerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AnalyticsLogger::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(AndroidAnalyticsTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AndroidAnalytics::class.java) },
                null,
                true,
                SimpleBindingFactory,
            ),
        )

        // PlaceSearch resolves to AndroidLocationSearchRepository, built by ContextBoundFactory.
        // This is the last keyed entry before the set registration.
        builder.Bind(typeToken(PlaceSearchTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, PlaceSearch::class.java) }, null, null).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                typeToken(AndroidLocationSearchRepositoryTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, AndroidLocationSearchRepository::class.java) },
                null,
                true,
                ContextBoundFactory,
            ),
        )

        // This entry goes through builder.InBindSet instead of builder.Bind and passes no tag. It comes after
        // every keyed entry, and BindSetRegistrar receives the same builder instance used above.
        builder.InBindSet(null, null, typeToken(UserSessionInitializerTypeToken().superType).let { token -> GenericJVMTypeTokenDelegate(token, UserSessionInitializer::class.java) }, BindSetRegistrar(builder))
    }
}
