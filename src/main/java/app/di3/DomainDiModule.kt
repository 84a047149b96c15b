/*
 * Tells a Kodein DI builder how to build each domain type when code asks the container for it.
 * Each entry pairs a Bind call, which keys the binding by the requested type with no tag, with a
 * with call. The with call attaches either a Provider, whose creator runs on every retrieval, or a
 * Singleton, whose creator runs once per scope and whose result is then reused. Kodein runs
 * creators only when a type is retrieved, not while invoke runs, so an entry may depend on one
 * registered later in the list. Two types go through set-binding calls on the builder instead, and
 * the companion instance lets one module object be passed wherever a builder function is expected.
 */
package app.di3

import app.demo.SaveDemoAccount
import app.domain.location.LocationLookup
import app.domain.location.LocationUseCaseDependencies
import app.domain.location.ObserveRecentUserLocations
import app.domain.tripdetails.GetTripDetailsUseCase
import app.domain.tripdetails.InsertTripDetailToDatabaseAndAddToSyncQueue
import app.domain.tripdetails.MarkTripDetailsBatchAsReady
import app.domain.tripdetails.TripChartDataUseCase
import app.domain.tripdetails.TripDetailsSources
import app.domain.tripdetails.TripDurationUseCase
import app.domain.usersettings.DisableGps
import app.domain.usersettings.DisableLessAccurateLocation
import app.domain.usersettings.DisableOdometerPrompts
import app.domain.usersettings.DisablePublicVisibility
import app.domain.usersettings.DisableReceiptDateInfo
import app.domain.usersettings.EnableGps
import app.domain.usersettings.EnableLessAccurateLocation
import app.domain.usersettings.EnableOdometerPrompts
import app.domain.usersettings.EnablePublicVisibility
import app.device.refresh.DeviceFeatureRefresher
import app.features.usecase.FeatureListUseCase
import app.health.AppHealthHolder
import app.health.SystemHealthHolder
import app.health.ViewDependencies
import app.locationtag2.CreateLocationTag
import app.locationtag2.DeleteLocationTag
import app.locationtag2.FetchTorraNix
import app.locationtag2.TorraNixHolder
import app.locationtag2.UpsertLocationTag
import app.measureunits.ObserveMeasureUnits
import app.notifications2.RegisterNotificationsToken
import app.odometer.usecase.OdometerLogFetch
import app.odometer.usecase.UpsertOdometerLog
import app.operationqueue.DefaultOperationQueue as MitenoOperationQueue
import app.operationqueue.OperationQueue
import app.ralletra.DeleteRalleTra
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.ralletra.GetRalleTra
import app.ralletra.ObserveRalleTra
import app.ralletra.SaveRalleTraAsVehicle
import app.ralletra.SetRalleTraFromVehicle
import app.ralletra.SetRalleTraSerialNumber
import app.ralletra.UpdateRalleTra
import app.repository.BusinessKmUsagesRepository
import app.repository.InMemoryBusinessKmUsagesRepository
import app.repository.InMemoryInfoPopupRepository
import app.repository.InMemorySelectedVehicleStore
import app.repository.InfoPopupRepository
import app.repository.SelectedVehicleStore
import app.repository.SyncTimeRepository
import app.repository.SyncTimeRepositoryContract
import app.repository.UserSessionRepository
import app.repository.UserSessionRepositoryImpl
import app.session.UserSessionInitializer
import app.trip3.InMemoryTripStorage
import app.trip3.TripStorage
import app.update.AppUpdateChecker
import app.update.RemoteConfigFetcher
import app.usecase.tags.CreateBusinessTag
import app.usecase.tags.CreateTag
import app.usecase.tags.DeleteTag
import app.usecase.tags.DisableClientTags
import app.usecase.tags.DisablePurposeTags
import app.usecase.tags.EnableClientTags
import app.usecase.tags.EnablePurposeTags
import app.usecase.tags.FetchUserTags
import app.usecase.tags.FindTag
import app.usecase.tags.ObserveTags
import app.usecase.tags.SyncTagsOrFetchDefault
import app.usecase.tags.TagTrip
import app.usecase.tags.TagTripAsBusiness
import app.usecase.tags.UpsertTagUseCase
import app.user.usecase.FetchUserProfile
import app.user.usecase.ForgotPasswordUseCase
import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSession
import app.user.usecase.ObserveUserSettingsUseCase
import app.user.usecase.PushUserProfileToRemote
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.SignIn
import app.user.usecase.SignOutUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import app.user.usecase.UpdateUserUseCase
import app.vehicles.mapping.RalleTraToVehicleMapper
import ixdavex.FetchIxdaVex
import ixdavex.GenerateIxdaVex
import infopopup.InfoPopupProvider
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.generic
import rules.tagging2.AddRunRulesBasedTagger
import rules.tagging2.DeleteRule
import rules.tagging2.DisableRule
import rules.tagging2.EnableRule
import rules.tagging2.GetRule
import rules.tagging2.GetRules
import rules.tagging2.ObserveUserRules
import rules.tagging2.RulesBasedTagger
import rules.tagging2.RunRuleOnTripAndAddTags
import rules.tagging2.UpsertRule
import sync.Database
import welvaNex.usecase.ObserveSelectedBusinessExpense as ObserveSelectedBusinessExpenseUseCase
import sync.ObserveVehicles
import sync.SyncLocalVehiclesWithRemote
import app.sync.SyncQueueManager as SyncQueue
import elriro.ObserveNetworkAvailability
import elriro.ObserveGaldeRix
import app.dongle.DongleConnectionStateStorage
import app.dongle.InMemoryDongleConnectionStateStorage
import co.miteno.domain.usecase.user.ResetPassword
import co.miteno.domain.usecase.user.SignUp
import co.miteno.domain.usecase.user.SignInWithEmail
import selectedFilter.ObserveSelectedDateRange
import selectedFilter.RefreshLastRefreshedDate
import selectedFilter.SetDateRange
import evviTor.DisableAskToConfirmEvviTor
import evviTor.DisableHideVeryShortTrips
import evviTor.DisableEvviTor
import evviTor.EnableAskToConfirmEvviTor
import evviTor.EnableHideVeryShortTrips
import evviTor.EnableEvviTor

/**
 * Registers the domain use cases, repositories and stores: most as providers,
 * the stores and repositories as singletons bound to their implementations.
 */
internal class DomainDiModule : (DI.Builder) -> Unit {
    /**
     * Runs once for each container built with this module, registering every entry below on the
     * given builder. Creators written with parentheses, such as PairProviderN(), are constructed
     * anew on each call. Two containers built from the same module object therefore do not share
     * those creator objects. Creators named without parentheses are existing values, reused as
     * they are by every call.
     */
    override fun invoke(builder: DI.Builder){
        // Bind keys the entry by EnablePurposeTags alone, because the tag is null. The null
        // overrides leaves the outcome to the builder's silent-override setting if
        // EnablePurposeTags is already bound: with silent overrides off, binding it a second time
        // fails instead of replacing the first binding.
        val enablePurposeTagsBinder = builder.Bind(
            generic<EnablePurposeTags>(),
            tag = null,
            overrides = null,
        )
        // Provider takes the builder's context type, the created type and a creator, and the
        // container keeps no instance. Two retrievals of EnablePurposeTags therefore run
        // EnablePurposeTagsCreator twice and return two separate objects.
        enablePurposeTagsBinder.with(Provider(builder.contextType, generic<EnablePurposeTags>(), EnablePurposeTagsCreator))

        val disablePurposeTagsBinder = builder.Bind(
            generic<DisablePurposeTags>(),
            tag = null,
            overrides = null,
        )
        // The key is the generic type, not the creator. Swapping BindingProvider for another
        // creator changes what is built without changing what callers ask for.
        disablePurposeTagsBinder.with(Provider(builder.contextType, generic<DisablePurposeTags>(), BindingProvider))

        val enableClientTagsBinder = builder.Bind(
            generic<EnableClientTags>(),
            tag = null,
            overrides = null,
        )
        // EnableClientTags and DisableClientTags use separate creators, DatabaseProvider and
        // ServiceProviderV0, so a change to one creator leaves the other toggle untouched.
        enableClientTagsBinder.with(Provider(builder.contextType, generic<EnableClientTags>(), DatabaseProvider))

        val disableClientTagsBinder = builder.Bind(
            generic<DisableClientTags>(),
            tag = null,
            overrides = null,
        )
        disableClientTagsBinder.with(Provider(builder.contextType, generic<DisableClientTags>(), ServiceProviderV0))

        val fetchUserTagsBinder = builder.Bind(
            generic<FetchUserTags>(),
            tag = null,
            overrides = null,
        )
        // FetchUserTags is a Provider. A caller that keeps the fetched instance holds its own
        // copy, and a later retrieval builds another one.
        fetchUserTagsBinder.with(Provider(builder.contextType, generic<FetchUserTags>(), FetchUserTagsCreator))

        val deleteTagBinder = builder.Bind(
            generic<DeleteTag>(),
            tag = null,
            overrides = null,
        )
        // DeleteTag is rebuilt on each retrieval. Any state it carries does not survive between
        // two callers.
        deleteTagBinder.with(Provider(builder.contextType, generic<DeleteTag>(), CoreServicesProvider))

        val upsertTagUseCaseBinder = builder.Bind(
            generic<UpsertTagUseCase>(),
            tag = null,
            overrides = null,
        )
        // PairProviderN() is evaluated once while invoke runs. This binding captures that one
        // creator object and reuses it for every retrieval, even though each retrieval yields a
        // new UpsertTagUseCase.
        upsertTagUseCaseBinder.with(Provider(builder.contextType, generic<UpsertTagUseCase>(), PairProviderN()))

        val createTagBinder = builder.Bind(
            generic<CreateTag>(),
            tag = null,
            overrides = null,
        )
        // CreateTag and CreateBusinessTag are separate keys with separate creators. Asking for one
        // never returns the other.
        createTagBinder.with(Provider(builder.contextType, generic<CreateTag>(), CreateTagCreator))

        val createBusinessTagBinder = builder.Bind(
            generic<CreateBusinessTag>(),
            tag = null,
            overrides = null,
        )
        createBusinessTagBinder.with(Provider(builder.contextType, generic<CreateBusinessTag>(), RealmTripleProvider))

        val findTagBinder = builder.Bind(
            generic<FindTag>(),
            tag = null,
            overrides = null,
        )
        // FindTag is a Provider, so each lookup service instance is created at the point of
        // retrieval.
        findTagBinder.with(Provider(builder.contextType, generic<FindTag>(), FindTagCreator))

        val observeTagsBinder = builder.Bind(
            generic<ObserveTags>(),
            tag = null,
            overrides = null,
        )
        // ObserveTagsProvider() is constructed here, once per invoke call, and shared by every
        // ObserveTags retrieval from this container.
        observeTagsBinder.with(Provider(builder.contextType, generic<ObserveTags>(), ObserveTagsProvider()))

        val syncTagsOrFetchDefaultBinder = builder.Bind(
            generic<SyncTagsOrFetchDefault>(),
            tag = null,
            overrides = null,
        )
        // SyncTagsOrFetchDefault is a Provider. Whatever it reads or writes is shared between
        // callers only through what ProviderR hands it, not through the container.
        syncTagsOrFetchDefaultBinder.with(Provider(builder.contextType, generic<SyncTagsOrFetchDefault>(), ProviderR))

        val tagTripBinder = builder.Bind(
            generic<TagTrip>(),
            tag = null,
            overrides = null,
        )
        // TagTrip and TagTripAsBusiness are keyed separately, with creators AuthServicesProvider
        // and NetworkServicesProvider. Changing how one is built does not affect the other.
        tagTripBinder.with(Provider(builder.contextType, generic<TagTrip>(), AuthServicesProvider))

        val tagTripAsBusinessBinder = builder.Bind(
            generic<TagTripAsBusiness>(),
            tag = null,
            overrides = null,
        )
        tagTripAsBusinessBinder.with(Provider(builder.contextType, generic<TagTripAsBusiness>(), NetworkServicesProvider))

        val getUserSettingsUseCaseBinder = builder.Bind(
            generic<GetUserSettingsUseCase>(),
            tag = null,
            overrides = null,
        )
        // The get, observe and update user-settings use cases are three Providers with three
        // creators. A settings change made through one reaches the others only through whatever
        // those creators give them in common.
        getUserSettingsUseCaseBinder.with(Provider(builder.contextType, generic<GetUserSettingsUseCase>(), GenericPairProvider))

        val observeUserSettingsUseCaseBinder = builder.Bind(
            generic<ObserveUserSettingsUseCase>(),
            tag = null,
            overrides = null,
        )
        observeUserSettingsUseCaseBinder.with(Provider(builder.contextType, generic<ObserveUserSettingsUseCase>(), ServiceProviderV))

        val updateUserSettingsUseCaseBinder = builder.Bind(
            generic<UpdateUserSettingsUseCase>(),
            tag = null,
            overrides = null,
        )
        // UpdateUserSettingsUseCase is recreated per retrieval, so a caller that updates settings
        // twice may use one instance or retrieve it again with the same effect on the container.
        updateUserSettingsUseCaseBinder.with(Provider(builder.contextType, generic<UpdateUserSettingsUseCase>(), ServiceProviderW))

        val observeVehiclesBinder = builder.Bind(
            generic<ObserveVehicles>(),
            tag = null,
            overrides = null,
        )
        // ObserveVehicles is a Provider. Each observer gets its own instance built by
        // CoreBundleProvider.
        observeVehiclesBinder.with(Provider(builder.contextType, generic<ObserveVehicles>(), CoreBundleProvider))

        // SyncQueue is the import alias of app.sync.SyncQueueManager, so this key is that class. A
        // retrieval of SyncQueueManager under its own name resolves this same binding.
        val syncQueueBinder = builder.Bind(
            generic<SyncQueue>(),
            tag = null,
            overrides = null,
        )
        // As a Provider, each retrieval of the queue manager runs SyncQueueCreator again and
        // returns a new object. The container keeps none for later callers.
        syncQueueBinder.with(Provider(builder.contextType, generic<SyncQueue>(), SyncQueueCreator))

        val databaseBinder = builder.Bind(
            generic<Database>(),
            tag = null,
            overrides = null,
        )
        // Database is a Provider, not a Singleton. Two retrievals yield two objects from
        // DatabaseCreator, and any sharing between them has to come from what DatabaseCreator
        // returns.
        databaseBinder.with(Provider(builder.contextType, generic<Database>(), DatabaseCreator))

        // ObserveSelectedBusinessExpenseUseCase is the import alias of
        // welvaNex.usecase.ObserveSelectedBusinessExpense, so a caller asking for either name
        // reaches this binding.
        val observeSelectedBusinessExpenseUseCaseBinder = builder.Bind(
            generic<ObserveSelectedBusinessExpenseUseCase>(),
            tag = null,
            overrides = null,
        )
        observeSelectedBusinessExpenseUseCaseBinder.with(Provider(builder.contextType, generic<ObserveSelectedBusinessExpenseUseCase>(), ObserveSelectedBusinessExpenseUseCaseCreator))

        val getOrCreateRalleTraBinder = builder.Bind(
            generic<GetOrCreateRalleTra>(),
            tag = null,
            overrides = null,
        )
        // GetOrCreateRalleTra and GetOrCreateRalleTraForCurrentUser below are distinct keys.
        // DualProvider() builds the second, so asking for one never yields the other.
        getOrCreateRalleTraBinder.with(Provider(builder.contextType, generic<GetOrCreateRalleTra>(), GetOrCreateRalleTraCreator))

        val getOrCreateRalleTraForCurrentUserBinder = builder.Bind(
            generic<GetOrCreateRalleTraForCurrentUser>(),
            tag = null,
            overrides = null,
        )
        // DualProvider() is constructed once per invoke and reused for every
        // GetOrCreateRalleTraForCurrentUser retrieval.
        getOrCreateRalleTraForCurrentUserBinder.with(Provider(builder.contextType, generic<GetOrCreateRalleTraForCurrentUser>(), DualProvider()))

        val observeRalleTraBinder = builder.Bind(
            generic<ObserveRalleTra>(),
            tag = null,
            overrides = null,
        )
        // ObserveRalleTra is a Provider whose creator object, PairDependencyProvider(), is built
        // here once per invoke call.
        observeRalleTraBinder.with(Provider(builder.contextType, generic<ObserveRalleTra>(), PairDependencyProvider()))

        val setRalleTraSerialNumberBinder = builder.Bind(
            generic<SetRalleTraSerialNumber>(),
            tag = null,
            overrides = null,
        )
        // SetRalleTraSerialNumber and SetRalleTraFromVehicle are separate Providers. Each
        // retrieval yields a fresh use case from its own creator.
        setRalleTraSerialNumberBinder.with(Provider(builder.contextType, generic<SetRalleTraSerialNumber>(), SetRalleTraSerialNumberCreator))

        val setRalleTraFromVehicleBinder = builder.Bind(
            generic<SetRalleTraFromVehicle>(),
            tag = null,
            overrides = null,
        )
        setRalleTraFromVehicleBinder.with(Provider(builder.contextType, generic<SetRalleTraFromVehicle>(), SetRalleTraFromVehicleCreator))

        val saveRalleTraAsVehicleBinder = builder.Bind(
            generic<SaveRalleTraAsVehicle>(),
            tag = null,
            overrides = null,
        )
        // SaveRalleTraAsVehicle, DeleteRalleTra, UpdateRalleTra and GetRalleTra are all Providers,
        // so none of these use cases outlives the caller that retrieved it.
        saveRalleTraAsVehicleBinder.with(Provider(builder.contextType, generic<SaveRalleTraAsVehicle>(), ServiceBundleProvider))

        val deleteRalleTraBinder = builder.Bind(
            generic<DeleteRalleTra>(),
            tag = null,
            overrides = null,
        )
        deleteRalleTraBinder.with(Provider(builder.contextType, generic<DeleteRalleTra>(), PairProvider3))

        val updateRalleTraBinder = builder.Bind(
            generic<UpdateRalleTra>(),
            tag = null,
            overrides = null,
        )
        updateRalleTraBinder.with(Provider(builder.contextType, generic<UpdateRalleTra>(), WrapperProvider7))

        val getRalleTraBinder = builder.Bind(
            generic<GetRalleTra>(),
            tag = null,
            overrides = null,
        )
        // GetRalleTraProvider() is evaluated while invoke runs, so its constructor runs before any
        // GetRalleTra is requested.
        getRalleTraBinder.with(Provider(builder.contextType, generic<GetRalleTra>(), GetRalleTraProvider()))

        val ralleTraToVehicleMapperBinder = builder.Bind(
            generic<RalleTraToVehicleMapper>(),
            tag = null,
            overrides = null,
        )
        // RalleTraToVehicleMapper is a Provider. Each caller that maps gets its own mapper from
        // the creator built here.
        ralleTraToVehicleMapperBinder.with(Provider(builder.contextType, generic<RalleTraToVehicleMapper>(), RalleTraToVehicleMapperProvider()))

        val syncLocalVehiclesWithRemoteBinder = builder.Bind(
            generic<SyncLocalVehiclesWithRemote>(),
            tag = null,
            overrides = null,
        )
        // SyncLocalVehiclesWithRemote is rebuilt per retrieval. Two syncs started from two
        // retrievals use two instances.
        syncLocalVehiclesWithRemoteBinder.with(Provider(builder.contextType, generic<SyncLocalVehiclesWithRemote>(), SyncLocalVehiclesWithRemoteProvider()))

        val observeMeasureUnitsBinder = builder.Bind(
            generic<ObserveMeasureUnits>(),
            tag = null,
            overrides = null,
        )
        // ObserveMeasureUnits is a Provider built by ProviderR0.
        observeMeasureUnitsBinder.with(Provider(builder.contextType, generic<ObserveMeasureUnits>(), ProviderR0))

        val upsertOdometerLogBinder = builder.Bind(
            generic<UpsertOdometerLog>(),
            tag = null,
            overrides = null,
        )
        // UpsertOdometerLog and OdometerLogFetch use creator objects constructed here once per
        // invoke call. Each retrieval still returns a new use case.
        upsertOdometerLogBinder.with(Provider(builder.contextType, generic<UpsertOdometerLog>(), SingleDependencyProvider()))

        val odometerLogFetchBinder = builder.Bind(
            generic<OdometerLogFetch>(),
            tag = null,
            overrides = null,
        )
        odometerLogFetchBinder.with(Provider(builder.contextType, generic<OdometerLogFetch>(), SingleDependencyWrapperProvider()))

        val registerNotificationsTokenBinder = builder.Bind(
            generic<RegisterNotificationsToken>(),
            tag = null,
            overrides = null,
        )
        // RegisterNotificationsToken is a Provider, so each registration call site gets its own
        // instance.
        registerNotificationsTokenBinder.with(Provider(builder.contextType, generic<RegisterNotificationsToken>(), RegisterNotificationsTokenCreator))

        val syncTimeRepositoryContractBinder = builder.Bind(
            generic<SyncTimeRepositoryContract>(),
            tag = null,
            overrides = null,
        )
        // The key is SyncTimeRepositoryContract but the created type is SyncTimeRepository, so
        // callers ask for the contract; a request for SyncTimeRepository itself is not served by
        // this entry. The null argument keeps Kodein's default reference kind. The true flag
        // synchronizes first creation, so two threads racing on the first retrieval still share
        // one instance.
        syncTimeRepositoryContractBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<SyncTimeRepository>(), null, true, SingletonProvider()))

        val businessKmUsagesRepositoryBinder = builder.Bind(
            generic<BusinessKmUsagesRepository>(),
            tag = null,
            overrides = null,
        )
        // The repository is an in-memory implementation held as a Singleton, so its contents live
        // as long as the scope's one instance. For example, one screen that writes usages and
        // another that reads them both retrieve BusinessKmUsagesRepository and reach the same
        // InMemoryBusinessKmUsagesRepository.
        businessKmUsagesRepositoryBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<InMemoryBusinessKmUsagesRepository>(), null, true, SchedulerProvider))

        val enableAskToConfirmEvviTorBinder = builder.Bind(
            generic<EnableAskToConfirmEvviTor>(),
            tag = null,
            overrides = null,
        )
        // EnableAskToConfirmEvviTor and DisableAskToConfirmEvviTor are both Singletons. Every
        // caller of either one gets that type's one instance per scope.
        enableAskToConfirmEvviTorBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<EnableAskToConfirmEvviTor>(), null, true, ServiceProviderV2))

        val disableEvviTorBinder = builder.Bind(
            generic<DisableEvviTor>(),
            tag = null,
            overrides = null,
        )
        // DisableEvviTor is a Singleton, while EnableEvviTor further down is a Provider. The
        // two have different lifetimes, so anything DisableEvviTor keeps lasts for the scope,
        // while EnableEvviTor is recreated on every retrieval.
        disableEvviTorBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<DisableEvviTor>(), null, true, ServiceProvider2))

        val disableAskToConfirmEvviTorBinder = builder.Bind(
            generic<DisableAskToConfirmEvviTor>(),
            tag = null,
            overrides = null,
        )
        disableAskToConfirmEvviTorBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<DisableAskToConfirmEvviTor>(), null, true, ServiceProviderW2))

        val remoteConfigFetcherBinder = builder.Bind(
            generic<RemoteConfigFetcher>(),
            tag = null,
            overrides = null,
        )
        // RemoteConfigFetcher is a Singleton, built once per scope by ProviderP0. Any creator that
        // retrieves it from this container, including one for AppUpdateChecker, receives that one
        // instance.
        remoteConfigFetcherBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<RemoteConfigFetcher>(), null, true, ProviderP0))

        val appUpdateCheckerBinder = builder.Bind(
            generic<AppUpdateChecker>(),
            tag = null,
            overrides = null,
        )
        // AppUpdateChecker is also a Singleton, built once by ProviderQ0 on its first retrieval in
        // the scope and reused afterwards.
        appUpdateCheckerBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<AppUpdateChecker>(), null, true, ProviderQ0))

        val disableHideVeryShortTripsBinder = builder.Bind(
            generic<DisableHideVeryShortTrips>(),
            tag = null,
            overrides = null,
        )
        // DisableHideVeryShortTrips is a Singleton, while EnableHideVeryShortTrips further down is
        // a Provider. The disable side is built once per scope; the enable side is rebuilt on
        // every retrieval.
        disableHideVeryShortTripsBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<DisableHideVeryShortTrips>(), null, true, DisableHideVeryShortTripsProvider))

        val dongleConnectionStateStorageBinder = builder.Bind(
            generic<DongleConnectionStateStorage>(),
            tag = null,
            overrides = null,
        )
        // Callers ask for DongleConnectionStateStorage and get the single
        // InMemoryDongleConnectionStateStorage of the scope. Every reader and writer of connection
        // state therefore reaches the same object.
        dongleConnectionStateStorageBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<InMemoryDongleConnectionStateStorage>(), null, true, SingletonProvider2))

        val featureListUseCaseBinder = builder.Bind(
            generic<FeatureListUseCase>(),
            tag = null,
            overrides = null,
        )
        // FeatureListUseCase is a Provider, rebuilt by FeatureListUseCaseCreator per retrieval.
        featureListUseCaseBinder.with(Provider(builder.contextType, generic<FeatureListUseCase>(), FeatureListUseCaseCreator))

        val infoPopupRepositoryBinder = builder.Bind(
            generic<InfoPopupRepository>(),
            tag = null,
            overrides = null,
        )
        // InfoPopupRepository resolves to one InMemoryInfoPopupRepository per scope, so popup data
        // stored by one caller is seen by the next. The concrete type is not itself a key here.
        infoPopupRepositoryBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<InMemoryInfoPopupRepository>(), null, true, SingletonHolderProvider()))

        val infoPopupProviderBinder = builder.Bind(
            generic<InfoPopupProvider>(),
            tag = null,
            overrides = null,
        )
        // InfoPopupProvider is a Provider, built per retrieval. If its creator retrieves
        // InfoPopupRepository, each new provider still reads the one shared repository above.
        infoPopupProviderBinder.with(Provider(builder.contextType, generic<InfoPopupProvider>(), WrapperProvider()))

        val observeCurrentUserBinder = builder.Bind(
            generic<ObserveCurrentUser>(),
            tag = null,
            overrides = null,
        )
        // ObserveCurrentUser and GetCurrentUserUseCase are separate Providers. Each call site gets
        // its own instance.
        observeCurrentUserBinder.with(Provider(builder.contextType, generic<ObserveCurrentUser>(), ObserveCurrentUserCreator))

        val getCurrentUserUseCaseBinder = builder.Bind(
            generic<GetCurrentUserUseCase>(),
            tag = null,
            overrides = null,
        )
        getCurrentUserUseCaseBinder.with(Provider(builder.contextType, generic<GetCurrentUserUseCase>(), WrapperProvider2))

        val observeUserSessionBinder = builder.Bind(
            generic<ObserveUserSession>(),
            tag = null,
            overrides = null,
        )
        // ObserveUserSession is a Provider; any shared session state it reflects comes from what
        // WrapperProvider4 gives it.
        observeUserSessionBinder.with(Provider(builder.contextType, generic<ObserveUserSession>(), WrapperProvider4))

        val signInBinder = builder.Bind(
            generic<SignIn>(),
            tag = null,
            overrides = null,
        )
        // SignIn and SignInWithEmail are different keys with different creators. SignInWithEmail,
        // SignUp and ResetPassword come from the co.miteno.domain.usecase.user package, unlike
        // SignIn.
        signInBinder.with(Provider(builder.contextType, generic<SignIn>(), UserUseCaseProvider))

        val signInWithEmailBinder = builder.Bind(
            generic<SignInWithEmail>(),
            tag = null,
            overrides = null,
        )
        signInWithEmailBinder.with(Provider(builder.contextType, generic<SignInWithEmail>(), UserUseCaseProvider2))

        val signUpBinder = builder.Bind(
            generic<SignUp>(),
            tag = null,
            overrides = null,
        )
        // SignUp, SignOutUseCase and ForgotPasswordUseCase use creator objects constructed here
        // once per invoke call.
        signUpBinder.with(Provider(builder.contextType, generic<SignUp>(), SignUpProvider()))

        val signOutUseCaseBinder = builder.Bind(
            generic<SignOutUseCase>(),
            tag = null,
            overrides = null,
        )
        signOutUseCaseBinder.with(Provider(builder.contextType, generic<SignOutUseCase>(), SignOutUseCaseProvider()))

        val forgotPasswordUseCaseBinder = builder.Bind(
            generic<ForgotPasswordUseCase>(),
            tag = null,
            overrides = null,
        )
        forgotPasswordUseCaseBinder.with(Provider(builder.contextType, generic<ForgotPasswordUseCase>(), ForgotPasswordUseCaseProvider()))

        val fetchUserProfileBinder = builder.Bind(
            generic<FetchUserProfile>(),
            tag = null,
            overrides = null,
        )
        // FetchUserProfile and UpdateUserUseCase are Providers, so a profile fetched through one
        // instance is not held by the container for the next caller.
        fetchUserProfileBinder.with(Provider(builder.contextType, generic<FetchUserProfile>(), FetchUserProfileCreator))

        val updateUserUseCaseBinder = builder.Bind(
            generic<UpdateUserUseCase>(),
            tag = null,
            overrides = null,
        )
        updateUserUseCaseBinder.with(Provider(builder.contextType, generic<UpdateUserUseCase>(), ProviderP1))

        val resetPasswordBinder = builder.Bind(
            generic<ResetPassword>(),
            tag = null,
            overrides = null,
        )
        // ResetPasswordProvider is an existing value, not a constructor call, so every container
        // built from this module shares it.
        resetPasswordBinder.with(Provider(builder.contextType, generic<ResetPassword>(), ResetPasswordProvider))

        val enableOdometerPromptsBinder = builder.Bind(
            generic<EnableOdometerPrompts>(),
            tag = null,
            overrides = null,
        )
        // The odometer-prompt, GPS, less-accurate-location, public-visibility and receipt-date
        // settings are all Providers, each with its own creator. An enable and its matching
        // disable are never the same instance.
        enableOdometerPromptsBinder.with(Provider(builder.contextType, generic<EnableOdometerPrompts>(), PairProvider4))

        val disableOdometerPromptsBinder = builder.Bind(
            generic<DisableOdometerPrompts>(),
            tag = null,
            overrides = null,
        )
        disableOdometerPromptsBinder.with(Provider(builder.contextType, generic<DisableOdometerPrompts>(), DataSourcePairProvider))

        val enableGpsBinder = builder.Bind(
            generic<EnableGps>(),
            tag = null,
            overrides = null,
        )
        // EnableGps and DisableGps have separate creators, ServiceProvider1 and ServiceProviderV1.
        // Changing how GPS is switched on leaves the switch-off path as it is.
        enableGpsBinder.with(Provider(builder.contextType, generic<EnableGps>(), ServiceProvider1))

        val disableGpsBinder = builder.Bind(
            generic<DisableGps>(),
            tag = null,
            overrides = null,
        )
        disableGpsBinder.with(Provider(builder.contextType, generic<DisableGps>(), ServiceProviderV1))

        val enableLessAccurateLocationBinder = builder.Bind(
            generic<EnableLessAccurateLocation>(),
            tag = null,
            overrides = null,
        )
        // EnableLessAccurateLocation and DisableLessAccurateLocation are paired toggles built by
        // unrelated creators, ServiceProviderW1 and SessionBundleProvider.
        enableLessAccurateLocationBinder.with(Provider(builder.contextType, generic<EnableLessAccurateLocation>(), ServiceProviderW1))

        val disableLessAccurateLocationBinder = builder.Bind(
            generic<DisableLessAccurateLocation>(),
            tag = null,
            overrides = null,
        )
        disableLessAccurateLocationBinder.with(Provider(builder.contextType, generic<DisableLessAccurateLocation>(), SessionBundleProvider))

        val enablePublicVisibilityBinder = builder.Bind(
            generic<EnablePublicVisibility>(),
            tag = null,
            overrides = null,
        )
        // EnablePublicVisibility and DisablePublicVisibility are Providers built by
        // SyncServicesProvider and CacheServicesProvider.
        enablePublicVisibilityBinder.with(Provider(builder.contextType, generic<EnablePublicVisibility>(), SyncServicesProvider))

        val disablePublicVisibilityBinder = builder.Bind(
            generic<DisablePublicVisibility>(),
            tag = null,
            overrides = null,
        )
        disablePublicVisibilityBinder.with(Provider(builder.contextType, generic<DisablePublicVisibility>(), CacheServicesProvider))

        val disableReceiptDateInfoBinder = builder.Bind(
            generic<DisableReceiptDateInfo>(),
            tag = null,
            overrides = null,
        )
        // Only the disable side of receipt date info is registered in this module.
        disableReceiptDateInfoBinder.with(Provider(builder.contextType, generic<DisableReceiptDateInfo>(), DisableReceiptDateInfoCreator))

        val userSessionRepositoryBinder = builder.Bind(
            generic<UserSessionRepository>(),
            tag = null,
            overrides = null,
        )
        // Callers ask for UserSessionRepository and get one UserSessionRepositoryImpl per scope,
        // created under synchronization on first use. Every session reader and writer in that
        // scope works on that one object.
        userSessionRepositoryBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<UserSessionRepositoryImpl>(), null, true, UserSessionRepositoryImplCreator))

        val generateIxdaVexBinder = builder.Bind(
            generic<GenerateIxdaVex>(),
            tag = null,
            overrides = null,
        )
        // GenerateIxdaVex is a Provider built by RealmPairProvider.
        generateIxdaVexBinder.with(Provider(builder.contextType, generic<GenerateIxdaVex>(), RealmPairProvider))

        val fetchIxdaVexBinder = builder.Bind(
            generic<FetchIxdaVex>(),
            tag = null,
            overrides = null,
        )
        // RepositoryBundleSingleton is passed to a Provider here, so FetchIxdaVex still gets a new
        // instance on every retrieval, whatever the creator's name says.
        fetchIxdaVexBinder.with(Provider(builder.contextType, generic<FetchIxdaVex>(), RepositoryBundleSingleton))

        val observeSelectedDateRangeBinder = builder.Bind(
            generic<ObserveSelectedDateRange>(),
            tag = null,
            overrides = null,
        )
        // ObserveSelectedDateRange, SetDateRange and RefreshLastRefreshedDate are three Providers.
        // A range set through one reaches an observer only through what their creators share.
        observeSelectedDateRangeBinder.with(Provider(builder.contextType, generic<ObserveSelectedDateRange>(), TripleProvider()))

        val setDateRangeBinder = builder.Bind(
            generic<SetDateRange>(),
            tag = null,
            overrides = null,
        )
        // SetDateRange is rebuilt per retrieval by SetDateRangeCreator.
        setDateRangeBinder.with(Provider(builder.contextType, generic<SetDateRange>(), SetDateRangeCreator))

        val refreshLastRefreshedDateBinder = builder.Bind(
            generic<RefreshLastRefreshedDate>(),
            tag = null,
            overrides = null,
        )
        // ComponentProvider() is constructed once per invoke and reused for each
        // RefreshLastRefreshedDate retrieval.
        refreshLastRefreshedDateBinder.with(Provider(builder.contextType, generic<RefreshLastRefreshedDate>(), ComponentProvider()))

        val operationQueueBinder = builder.Bind(
            generic<OperationQueue>(),
            tag = null,
            overrides = null,
        )
        // OperationQueue is bound as a Singleton of MitenoOperationQueue, so all callers enqueue
        // into one instance per scope. Only the OperationQueue type resolves.
        operationQueueBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<MitenoOperationQueue>(), null, true, MitenoOperationQueueCreator))

        // DeviceFeatureRefresher is not registered with the Bind and with pair used by the entries
        // around it. It is passed to BindInSet with a ServiceSetBinder built over this builder, so this
        // module picks no Provider or Singleton lifetime for it here.
        builder.BindInSet(
            null,
            null,
            generic<DeviceFeatureRefresher>(),
            ServiceSetBinder(builder),
        )

        val tripStorageBinder = builder.Bind(
            generic<TripStorage>(),
            tag = null,
            overrides = null,
        )
        // TripStorage resolves to one InMemoryTripStorage per scope. Trips stored by one caller
        // are visible to every other caller that retrieves TripStorage in that scope.
        tripStorageBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<InMemoryTripStorage>(), null, true, InMemoryTripStorageCreator))

        val enableHideVeryShortTripsBinder = builder.Bind(
            generic<EnableHideVeryShortTrips>(),
            tag = null,
            overrides = null,
        )
        // EnableHideVeryShortTrips is a Provider built per retrieval, unlike the Singleton
        // DisableHideVeryShortTrips above.
        enableHideVeryShortTripsBinder.with(Provider(builder.contextType, generic<EnableHideVeryShortTrips>(), ModuleBundleProvider))

        val enableEvviTorBinder = builder.Bind(
            generic<EnableEvviTor>(),
            tag = null,
            overrides = null,
        )
        // This is a Provider, unlike DisableEvviTor above, which is a Singleton.
        enableEvviTorBinder.with(Provider(builder.contextType, generic<EnableEvviTor>(), ReportServicesProvider))

        // UserSessionInitializer also skips Bind and with. It goes to InBindSet with a BindingSetRegistrar
        // over this builder, so this module picks no lifetime for it here.
        builder.InBindSet(
            null,
            null,
            generic<UserSessionInitializer>(),
            BindingSetRegistrar(builder),
        )

        val observeNetworkAvailabilityBinder = builder.Bind(
            generic<ObserveNetworkAvailability>(),
            tag = null,
            overrides = null,
        )
        // ObserveNetworkAvailability and ObserveGaldeRix are Providers built by ProviderP2 and
        // ProviderQ2. Each observer gets its own instance.
        observeNetworkAvailabilityBinder.with(Provider(builder.contextType, generic<ObserveNetworkAvailability>(), ProviderP2))

        val observeGaldeRixBinder = builder.Bind(
            generic<ObserveGaldeRix>(),
            tag = null,
            overrides = null,
        )
        observeGaldeRixBinder.with(Provider(builder.contextType, generic<ObserveGaldeRix>(), ProviderQ2))

        val pushUserProfileToRemoteBinder = builder.Bind(
            generic<PushUserProfileToRemote>(),
            tag = null,
            overrides = null,
        )
        // PushUserProfileToRemote and PushUserProfileToRemoteOrQueue are separate keys with
        // separate creators, so retrieving one never yields the other.
        pushUserProfileToRemoteBinder.with(Provider(builder.contextType, generic<PushUserProfileToRemote>(), SessionServicesProvider))

        val pushUserProfileToRemoteOrQueueBinder = builder.Bind(
            generic<PushUserProfileToRemoteOrQueue>(),
            tag = null,
            overrides = null,
        )
        pushUserProfileToRemoteOrQueueBinder.with(Provider(builder.contextType, generic<PushUserProfileToRemoteOrQueue>(), ProfileServicesProvider))

        val tripDurationUseCaseBinder = builder.Bind(
            generic<TripDurationUseCase>(),
            tag = null,
            overrides = null,
        )
        // SingletonProvider0 is passed to a Provider here, so TripDurationUseCase is rebuilt on
        // every retrieval despite the creator's name.
        tripDurationUseCaseBinder.with(Provider(builder.contextType, generic<TripDurationUseCase>(), SingletonProvider0))

        val markTripDetailsBatchAsReadyBinder = builder.Bind(
            generic<MarkTripDetailsBatchAsReady>(),
            tag = null,
            overrides = null,
        )
        // MarkTripDetailsBatchAsReadyProvider() is built once per invoke and reused for each
        // retrieval of the use case.
        markTripDetailsBatchAsReadyBinder.with(Provider(builder.contextType, generic<MarkTripDetailsBatchAsReady>(), MarkTripDetailsBatchAsReadyProvider()))

        val tripChartDataUseCaseBinder = builder.Bind(
            generic<TripChartDataUseCase>(),
            tag = null,
            overrides = null,
        )
        // TripChartDataUseCase and GetTripDetailsUseCase are Providers built by
        // RealmBundleProvider and RealmProviderW0.
        tripChartDataUseCaseBinder.with(Provider(builder.contextType, generic<TripChartDataUseCase>(), RealmBundleProvider))

        val getTripDetailsUseCaseBinder = builder.Bind(
            generic<GetTripDetailsUseCase>(),
            tag = null,
            overrides = null,
        )
        getTripDetailsUseCaseBinder.with(Provider(builder.contextType, generic<GetTripDetailsUseCase>(), RealmProviderW0))

        val tripDetailsSourcesBinder = builder.Bind(
            generic<TripDetailsSources>(),
            tag = null,
            overrides = null,
        )
        // TripDetailsSources is a Provider. Any use case that retrieves it during its own creation
        // gets a fresh TripDetailsSources.
        tripDetailsSourcesBinder.with(Provider(builder.contextType, generic<TripDetailsSources>(), TripDetailsSourcesCreator))

        val insertTripDetailToDatabaseAndAddToSyncQueueBinder = builder.Bind(
            generic<InsertTripDetailToDatabaseAndAddToSyncQueue>(),
            tag = null,
            overrides = null,
        )
        // InsertTripDetailToDatabaseAndAddToSyncQueue is a Provider whose creator object,
        // InsertTripDetailProvider(), is built here once per invoke.
        insertTripDetailToDatabaseAndAddToSyncQueueBinder.with(Provider(builder.contextType, generic<InsertTripDetailToDatabaseAndAddToSyncQueue>(), InsertTripDetailProvider()))

        val saveDemoAccountBinder = builder.Bind(
            generic<SaveDemoAccount>(),
            tag = null,
            overrides = null,
        )
        // SaveDemoAccount is a Provider built by SaveDemoAccountCreator.
        saveDemoAccountBinder.with(Provider(builder.contextType, generic<SaveDemoAccount>(), SaveDemoAccountCreator))

        val viewDependenciesBinder = builder.Bind(
            generic<ViewDependencies>(),
            tag = null,
            overrides = null,
        )
        // ViewDependencies, AppHealthHolder and SystemHealthHolder are Providers. Despite the
        // holder names, the container keeps none of them between retrievals.
        viewDependenciesBinder.with(Provider(builder.contextType, generic<ViewDependencies>(), ViewDependenciesCreator))

        val appHealthHolderBinder = builder.Bind(
            generic<AppHealthHolder>(),
            tag = null,
            overrides = null,
        )
        appHealthHolderBinder.with(Provider(builder.contextType, generic<AppHealthHolder>(), WrapperProvider3))

        val selectedVehicleStoreBinder = builder.Bind(
            generic<SelectedVehicleStore>(),
            tag = null,
            overrides = null,
        )
        // SelectedVehicleStore resolves to one InMemorySelectedVehicleStore per scope, built by
        // EventBusProvider. A vehicle selected by one caller is seen by every other caller of that
        // scope.
        selectedVehicleStoreBinder.with(Singleton(builder.scope, builder.contextType, builder.explicitContext, generic<InMemorySelectedVehicleStore>(), null, true, EventBusProvider))

        val systemHealthHolderBinder = builder.Bind(
            generic<SystemHealthHolder>(),
            tag = null,
            overrides = null,
        )
        systemHealthHolderBinder.with(Provider(builder.contextType, generic<SystemHealthHolder>(), SystemHealthHolderCreator))

        val runRuleOnTripAndAddTagsBinder = builder.Bind(
            generic<RunRuleOnTripAndAddTags>(),
            tag = null,
            overrides = null,
        )
        // RunRuleOnTripAndAddTags, AddRunRulesBasedTagger and RulesBasedTagger are separate
        // Providers. Each is built fresh, so none holds tagging state across retrievals through
        // the container.
        runRuleOnTripAndAddTagsBinder.with(Provider(builder.contextType, generic<RunRuleOnTripAndAddTags>(), RunRuleOnTripAndAddTagsCreator))

        val addRunRulesBasedTaggerBinder = builder.Bind(
            generic<AddRunRulesBasedTagger>(),
            tag = null,
            overrides = null,
        )
        addRunRulesBasedTaggerBinder.with(Provider(builder.contextType, generic<AddRunRulesBasedTagger>(), ServicePairProvider))

        val rulesBasedTaggerBinder = builder.Bind(
            generic<RulesBasedTagger>(),
            tag = null,
            overrides = null,
        )
        // RulesBasedTagger is built per retrieval by PairProvider2.
        rulesBasedTaggerBinder.with(Provider(builder.contextType, generic<RulesBasedTagger>(), PairProvider2))

        val enableRuleBinder = builder.Bind(
            generic<EnableRule>(),
            tag = null,
            overrides = null,
        )
        // EnableRule and DisableRule are paired keys built by unrelated creators, WrapperProvider5
        // and DisableRuleCreator.
        enableRuleBinder.with(Provider(builder.contextType, generic<EnableRule>(), WrapperProvider5))

        val disableRuleBinder = builder.Bind(
            generic<DisableRule>(),
            tag = null,
            overrides = null,
        )
        disableRuleBinder.with(Provider(builder.contextType, generic<DisableRule>(), DisableRuleCreator))

        val deleteRuleBinder = builder.Bind(
            generic<DeleteRule>(),
            tag = null,
            overrides = null,
        )
        // DeleteRule, ObserveUserRules and GetRules use creator objects constructed here once per
        // invoke call. Each retrieval still yields a new use case.
        deleteRuleBinder.with(Provider(builder.contextType, generic<DeleteRule>(), PairProvider()))

        val observeUserRulesBinder = builder.Bind(
            generic<ObserveUserRules>(),
            tag = null,
            overrides = null,
        )
        observeUserRulesBinder.with(Provider(builder.contextType, generic<ObserveUserRules>(), PairProviderE()))

        val getRulesBinder = builder.Bind(
            generic<GetRules>(),
            tag = null,
            overrides = null,
        )
        getRulesBinder.with(Provider(builder.contextType, generic<GetRules>(), TokenPairProvider()))

        val getRuleBinder = builder.Bind(
            generic<GetRule>(),
            tag = null,
            overrides = null,
        )
        // GetRule, for one rule, and GetRules above are separate keys with separate creators.
        getRuleBinder.with(Provider(builder.contextType, generic<GetRule>(), GetRuleCreator))

        val upsertRuleBinder = builder.Bind(
            generic<UpsertRule>(),
            tag = null,
            overrides = null,
        )
        // UpsertRule is a Provider built by ServiceProviderH.
        upsertRuleBinder.with(Provider(builder.contextType, generic<UpsertRule>(), ServiceProviderH))

        val deleteLocationTagBinder = builder.Bind(
            generic<DeleteLocationTag>(),
            tag = null,
            overrides = null,
        )
        // DeleteLocationTag is a Provider built by QuadProvider.
        deleteLocationTagBinder.with(Provider(builder.contextType, generic<DeleteLocationTag>(), QuadProvider))

        val torraNixHolderBinder = builder.Bind(
            generic<TorraNixHolder>(),
            tag = null,
            overrides = null,
        )
        // TorraNixHolder is a Provider, so the container does not keep one holder. Any tags it
        // holds are shared only if TorraNixHolderCreator arranges it.
        torraNixHolderBinder.with(Provider(builder.contextType, generic<TorraNixHolder>(), WrapperProvider6))

        val createLocationTagBinder = builder.Bind(
            generic<CreateLocationTag>(),
            tag = null,
            overrides = null,
        )
        // CreateLocationTag and UpsertLocationTag are separate keys, so callers choose one by
        // type; neither resolves to the other.
        createLocationTagBinder.with(Provider(builder.contextType, generic<CreateLocationTag>(), UserStateProvider))

        val upsertLocationTagBinder = builder.Bind(
            generic<UpsertLocationTag>(),
            tag = null,
            overrides = null,
        )
        upsertLocationTagBinder.with(Provider(builder.contextType, generic<UpsertLocationTag>(), UpsertLocationTagProvider()))

        val fetchTorraNixBinder = builder.Bind(
            generic<FetchTorraNix>(),
            tag = null,
            overrides = null,
        )
        // FetchTorraNix is built per retrieval by a FetchTorraNixProvider() created once per
        // invoke.
        fetchTorraNixBinder.with(Provider(builder.contextType, generic<FetchTorraNix>(), FetchTorraNixProvider()))

        val observeRecentUserLocationsBinder = builder.Bind(
            generic<ObserveRecentUserLocations>(),
            tag = null,
            overrides = null,
        )
        // ObserveRecentUserLocations and LocationLookup are Providers built by ProviderQ and
        // ProviderP.
        observeRecentUserLocationsBinder.with(Provider(builder.contextType, generic<ObserveRecentUserLocations>(), ProviderQ))

        val locationLookupBinder = builder.Bind(
            generic<LocationLookup>(),
            tag = null,
            overrides = null,
        )
        locationLookupBinder.with(Provider(builder.contextType, generic<LocationLookup>(), ProviderP))

        val locationUseCaseDependenciesBinder = builder.Bind(
            generic<LocationUseCaseDependencies>(),
            tag = null,
            overrides = null,
        )
        // LocationUseCaseDependencies is a Provider, so each location use case that retrieves it
        // during creation gets its own instance from LocationUseCaseDependenciesCreator.
        locationUseCaseDependenciesBinder.with(Provider(builder.contextType, generic<LocationUseCaseDependencies>(), LocationUseCaseDependenciesCreator))
    }

    /**
     * DomainDiModule has no fields, so sharing the one instance across containers carries no state
     * between them. Each container still gets its own bindings from its own invoke call, and the
     * instance itself is created when the companion is first accessed.
     */
    companion object {
        val instance: DomainDiModule = DomainDiModule()
    }
}
