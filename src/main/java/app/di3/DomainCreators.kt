package app.di3

import app.demo.SaveDemoAccount
import app.domain.location.LocationUseCaseDependencies
import app.domain.tripdetails.TripDetailsSources
import app.domain.usersettings.DisableReceiptDateInfo
import app.features.usecase.FeatureListUseCase
import app.health.SystemHealthHolder
import app.health.ViewDependencies
import app.notifications2.RegisterNotificationsToken
import app.operationqueue.DefaultOperationQueue
import app.ralletra.GetOrCreateRalleTra
import app.ralletra.SetRalleTraFromVehicle
import app.ralletra.SetRalleTraSerialNumber
import app.repository.UserSessionRepositoryImpl
import app.sync.SyncQueueManager
import app.trip3.InMemoryTripStorage
import app.usecase.tags.CreateTag
import app.usecase.tags.EnablePurposeTags
import app.usecase.tags.FetchUserTags
import app.usecase.tags.FindTag
import app.user.usecase.FetchUserProfile
import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import rules.tagging2.DisableRule
import rules.tagging2.GetRule
import rules.tagging2.RunRuleOnTripAndAddTags
import sync.Database

/*
 * The creators of the domain bindings (DomainDiModule) that had none: each builds its use case or
 * holder from the container, every constructor parameter resolved by its type. Where a class takes
 * both the app's store and its Realm counterpart of one type, the Realm one is the binding tagged
 * "Realm".
 */

internal val EnablePurposeTagsCreator: NoArgBindingDI<Any>.() -> EnablePurposeTags = { EnablePurposeTags(instance(), instance()) }

internal val FetchUserTagsCreator: NoArgBindingDI<Any>.() -> FetchUserTags =
    { FetchUserTags(instance(), instance(), instance(tag = "Realm")) }

internal val CreateTagCreator: NoArgBindingDI<Any>.() -> CreateTag =
    { CreateTag(instance(), instance(tag = "Realm"), instance(), instance()) }

internal val FindTagCreator: NoArgBindingDI<Any>.() -> FindTag = { FindTag(instance(), instance()) }

/** The sync queue of the Realm data: the process-wide queue manager. */
internal val SyncQueueCreator: NoArgBindingDI<Any>.() -> SyncQueueManager = { SyncQueueManager.getInstance() }

internal val DatabaseCreator: NoArgBindingDI<Any>.() -> Database = { Database(instance(), instance()) }

internal val GetOrCreateRalleTraCreator: NoArgBindingDI<Any>.() -> GetOrCreateRalleTra = { GetOrCreateRalleTra(instance()) }

internal val SetRalleTraSerialNumberCreator: NoArgBindingDI<Any>.() -> SetRalleTraSerialNumber =
    { SetRalleTraSerialNumber(instance(), instance(), instance()) }

internal val SetRalleTraFromVehicleCreator: NoArgBindingDI<Any>.() -> SetRalleTraFromVehicle =
    { SetRalleTraFromVehicle(instance(), instance()) }

internal val RegisterNotificationsTokenCreator: NoArgBindingDI<Any>.() -> RegisterNotificationsToken =
    { RegisterNotificationsToken(instance(), instance(), instance(), instance()) }

internal val FeatureListUseCaseCreator: NoArgBindingDI<Any>.() -> FeatureListUseCase = { FeatureListUseCase(instance()) }

internal val ObserveCurrentUserCreator: NoArgBindingDI<Any>.() -> ObserveCurrentUser = { ObserveCurrentUser(instance(), instance()) }

internal val FetchUserProfileCreator: NoArgBindingDI<Any>.() -> FetchUserProfile =
    { FetchUserProfile(instance(), instance(), instance()) }

internal val DisableReceiptDateInfoCreator: NoArgBindingDI<Any>.() -> DisableReceiptDateInfo =
    { DisableReceiptDateInfo(instance(), instance()) }

/** The one session holder of the process (a singleton binding). */
internal val UserSessionRepositoryImplCreator: NoArgBindingDI<Any>.() -> UserSessionRepositoryImpl = { UserSessionRepositoryImpl() }

internal val DisableRuleCreator: NoArgBindingDI<Any>.() -> DisableRule = { DisableRule(instance()) }

internal val GetRuleCreator: NoArgBindingDI<Any>.() -> GetRule = { GetRule(instance(), instance()) }

internal val RunRuleOnTripAndAddTagsCreator: NoArgBindingDI<Any>.() -> RunRuleOnTripAndAddTags =
    { RunRuleOnTripAndAddTags(instance(), instance(), instance(), instance(), instance(), instance()) }

internal val LocationUseCaseDependenciesCreator: NoArgBindingDI<Any>.() -> LocationUseCaseDependencies =
    { LocationUseCaseDependencies(instance(), instance()) }

/** The queue of operations sent to the backend: the app's queue over its SQLDelight store. */
internal val MitenoOperationQueueCreator: NoArgBindingDI<Any>.() -> DefaultOperationQueue =
    { DefaultOperationQueue(instance(), instance(), instance()) }

internal val SaveDemoAccountCreator: NoArgBindingDI<Any>.() -> SaveDemoAccount = { SaveDemoAccount(instance()) }

internal val SystemHealthHolderCreator: NoArgBindingDI<Any>.() -> SystemHealthHolder = { SystemHealthHolder(instance()) }

internal val TripDetailsSourcesCreator: NoArgBindingDI<Any>.() -> TripDetailsSources =
    { TripDetailsSources(instance(), instance(tag = "Realm")) }

/** The trip being recorded, kept in memory by one holder for the whole process. */
internal val InMemoryTripStorageCreator: NoArgBindingDI<Any>.() -> InMemoryTripStorage = { InMemoryTripStorage() }

internal val ViewDependenciesCreator: NoArgBindingDI<Any>.() -> ViewDependencies = {
    ViewDependencies(
        instance(), instance(), instance(), instance(), instance(),
        instance(), instance(), instance(), instance(), instance(),
    )
}
