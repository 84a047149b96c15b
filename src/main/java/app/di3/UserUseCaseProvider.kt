/*
 * Builds SignIn for a Kodein binding from seven direct lookups: six are untagged and one uses the
 * tag "Realm". Each lookup turns a TypeToken subclass's superType into a Kodein type token, pairs
 * it with the raw class, and casts the result. The values then go positionally into the SignIn
 * constructor, so their order must track its parameters.
 */
package app.di3

import app.credentials.UserCredentialsRepository
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.repository.UserSessionRepository
import app.session.UserSessionInitializer
import app.user.usecase.FetchUserProfile
import app.user.usecase.SignIn
import app.user.repository.UserRepository

internal object UserUseCaseProvider:
	Lambda<SignIn>(1), (NoArgBindingDI<*>) -> SignIn
{
	override fun invoke(
		provider: NoArgBindingDI<*>
	): SignIn {
		val userCredentialsRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(UserCredentialsRepositoryTypeRef().superType) as JVMTypeToken<UserCredentialsRepository>, UserCredentialsRepository::class.java),
			null,
		) as UserCredentialsRepository
		// This uses the same type token as the tagged lookup below, and only the null tag makes
		// this the untagged UserRepository binding.
		val userRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(RealmTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
			null,
		) as UserRepository
		val userSessionRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(TimeTypeToken().superType) as JVMTypeToken<UserSessionRepository>, UserSessionRepository::class.java),
			null,
		) as UserSessionRepository
		// favourites.UserRepository is fully qualified because the simple name already refers to
		// the imported app.user.repository.UserRepository.
		val favouritesUserRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(SyncTypeToken().superType) as JVMTypeToken<favourites.UserRepository>, favourites.UserRepository::class.java),
			null,
		) as favourites.UserRepository
		val fetchUserProfile = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(BindingTypeToken().superType) as JVMTypeToken<FetchUserProfile>, FetchUserProfile::class.java),
			null,
		) as FetchUserProfile
		// Because of erasure, the cast checks only Set at runtime. The element type comes from the
		// generic token, while the raw class is just Set::class.java.
		val userSessionInitializers = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(SetTypeToken().superType) as JVMTypeToken<Set<UserSessionInitializer>>, Set::class.java),
			null,
		) as Set<UserSessionInitializer>
		// Second user repository, bound under the "Realm" tag.
		val realmUserRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(RealmTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
			"Realm",
		) as UserRepository
		return SignIn(
			userCredentialsRepository,
			userRepository,
			userSessionRepository,
			favouritesUserRepository,
			fetchUserProfile,
			userSessionInitializers,
			realmUserRepository,
		)
	}
}
