package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import app.usecase.tags.EnableClientTags
import app.user.usecase.ObserveCurrentUser
import app.user.repository.UserRepository

/**
 * Builds EnableClientTags from an untagged userdata.UserRepository and ObserveCurrentUser, passed
 * in constructor order.
 */
internal object DatabaseProvider:
	Lambda<EnableClientTags>(1), (NoArgBindingDI<*>) -> EnableClientTags
{
	override fun invoke(
		provider: NoArgBindingDI<*>
	): EnableClientTags {
		val userRepository = provider.directDI.Instance(
			d_2(r_2.f(DatabaseTypeToken().a()) as i_2<UserRepository>, UserRepository::class.java),
			null,
		) as UserRepository
		val observeCurrentUser = provider.directDI.Instance(
			d_2(r_2.f(ConnectionTypeToken().a()) as i_2<ObserveCurrentUser>, ObserveCurrentUser::class.java),
			null,
		) as ObserveCurrentUser
		// Swapping the arguments would not compile, since their types differ.
		return EnableClientTags(userRepository, observeCurrentUser)
	}
}
