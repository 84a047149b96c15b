/*
 * Builds SignInWithEmail for a Kodein binding from fifteen untagged direct lookups and passes them
 * positionally to its constructor in the order they are fetched. Each lookup reads the generic
 * type from a TypeToken subclass whose name often differs from its type argument, such as
 * ClockTypeToken for RegisterNotificationsToken. It pairs that type with the raw class and casts
 * the result. A missing binding throws from its lookup, so SignInWithEmail is not built.
 */
package app.di3

import auth.tokens.AuthTokenProvider
import co.miteno.domain.usecase.user.SignInWithEmail
import app.credentials.UserCredentialsRepository
import app.favourites.data.AuthRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.notifications2.RegisterNotificationsToken
import app.repository.UserSessionRepository
import app.session.UserSessionInitializer
import user.settings.UserStatusStore
import sync.SyncLocalVehiclesWithRemote
import app.galderix.SettingsNavigator
import app.user.usecase.DeleteVehicleAction
import app.user.usecase.PushUserProfileToRemoteOrQueue
import app.user.usecase.UpdateUserUseCase
import app.user.repository.UserRepository
import app.vehicle.repository.VehicleRepository

internal object UserUseCaseProvider2:
	Lambda<SignInWithEmail>(1), (NoArgBindingDI<*>) -> SignInWithEmail
{
	override fun invoke(
		provider: NoArgBindingDI<*>
	): SignInWithEmail {
		// AuthTypeToken carries UserCredentialsRepository; UserUseCaseProvider reaches the same
		// type through a different token.
		val userCredentialsRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(AuthTypeToken().superType) as JVMTypeToken<UserCredentialsRepository>, UserCredentialsRepository::class.java),
			null,
		) as UserCredentialsRepository
		val authTokenProvider = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(TokenStoreTypeToken().superType) as JVMTypeToken<AuthTokenProvider>, AuthTokenProvider::class.java),
			null,
		) as AuthTokenProvider
		val userSessionRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(TimeTypeToken().superType) as JVMTypeToken<UserSessionRepository>, UserSessionRepository::class.java),
			null,
		) as UserSessionRepository
		// favourites.UserRepository is spelled out because UserRepository already names the
		// app.user.repository type imported here.
		val favouritesUserRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(SyncTypeToken().superType) as JVMTypeToken<favourites.UserRepository>, favourites.UserRepository::class.java),
			null,
		) as favourites.UserRepository
		// FileTypeToken carries app.favourites.data.AuthRepository, the imported AuthRepository.
		val authRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(FileTypeToken().superType) as JVMTypeToken<AuthRepository>, AuthRepository::class.java),
			null,
		) as AuthRepository
		// ErrorTypeToken carries SyncLocalVehiclesWithRemote, not an error type.
		val syncLocalVehiclesWithRemote = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ErrorTypeToken().superType) as JVMTypeToken<SyncLocalVehiclesWithRemote>, SyncLocalVehiclesWithRemote::class.java),
			null,
		) as SyncLocalVehiclesWithRemote
		// RealmTypeToken with a null tag picks the untagged UserRepository; unlike
		// UserUseCaseProvider, this file makes no tagged "Realm" lookup.
		val userRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(RealmTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
			null,
		) as UserRepository
		// ClockTypeToken carries RegisterNotificationsToken.
		val registerNotificationsToken = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ClockTypeToken().superType) as JVMTypeToken<RegisterNotificationsToken>, RegisterNotificationsToken::class.java),
			null,
		) as RegisterNotificationsToken
		// ObserverSetTypeToken holds the same Set<UserSessionInitializer> type as SetTypeToken.
		// The cast checks only Set at runtime, so an element of another type would surface only
		// when it is used.
		val userSessionInitializers = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ObserverSetTypeToken().superType) as JVMTypeToken<Set<UserSessionInitializer>>, Set::class.java),
			null,
		) as Set<UserSessionInitializer>
		// SessionTypeToken carries SettingsNavigator.
		val settingsNavigator = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(SessionTypeToken().superType) as JVMTypeToken<SettingsNavigator>, SettingsNavigator::class.java),
			null,
		) as SettingsNavigator
		// AccountTypeToken carries VehicleRepository.
		val vehicleRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(AccountTypeToken().superType) as JVMTypeToken<VehicleRepository>, VehicleRepository::class.java),
			null,
		) as VehicleRepository
		// ProfileTypeToken carries UserStatusStore from user.settings.
		val userStatusStore = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ProfileTypeToken().superType) as JVMTypeToken<UserStatusStore>, UserStatusStore::class.java),
			null,
		) as UserStatusStore
		// PreferencesTypeToken carries UpdateUserUseCase.
		val updateUserUseCase = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(PreferencesTypeToken().superType) as JVMTypeToken<UpdateUserUseCase>, UpdateUserUseCase::class.java),
			null,
		) as UpdateUserUseCase
		// NotificationTypeToken carries PushUserProfileToRemoteOrQueue.
		val pushUserProfileToRemoteOrQueue = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(NotificationTypeToken().superType) as JVMTypeToken<PushUserProfileToRemoteOrQueue>, PushUserProfileToRemoteOrQueue::class.java),
			null,
		) as PushUserProfileToRemoteOrQueue
		// NetworkTypeToken carries DeleteVehicleAction, the last dependency.
		val deleteVehicleAction = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(NetworkTypeToken().superType) as JVMTypeToken<DeleteVehicleAction>, DeleteVehicleAction::class.java),
			null,
		) as DeleteVehicleAction
		// These are fifteen positional arguments, so inserting or reordering one here needs the
		// matching change in SignInWithEmail's parameter list.
		return SignInWithEmail(
			userCredentialsRepository,
			authTokenProvider,
			userSessionRepository,
			favouritesUserRepository,
			authRepository,
			syncLocalVehiclesWithRemote,
			userRepository,
			registerNotificationsToken,
			userSessionInitializers,
			settingsNavigator,
			vehicleRepository,
			userStatusStore,
			updateUserUseCase,
			pushUserProfileToRemoteOrQueue,
			deleteVehicleAction,
		)
	}
}
