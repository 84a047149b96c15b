/*
 * Builds EnableClientTags for a Kodein binding from two untagged direct lookups, a UserRepository
 * through DatabaseTypeToken and ObserveCurrentUser through ConnectionTypeToken, and passes them
 * positionally to its constructor.
 */
package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.usecase.tags.EnableClientTags
import app.user.usecase.ObserveCurrentUser
import app.user.repository.UserRepository

internal object DatabaseProvider:
	Lambda<EnableClientTags>(1), (NoArgBindingDI<*>) -> EnableClientTags
{
	override fun invoke(
		provider: NoArgBindingDI<*>
	): EnableClientTags {
		// DatabaseTypeToken and RealmTypeToken both carry this UserRepository type.
		val userRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(DatabaseTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
			null,
		) as UserRepository
		val observeCurrentUser = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ConnectionTypeToken().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
			null,
		) as ObserveCurrentUser
		// Arguments are positional, so this order must follow EnableClientTags's parameter list.
		return EnableClientTags(userRepository, observeCurrentUser)
	}
}
