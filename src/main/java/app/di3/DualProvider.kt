package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Factory for GetOrCreateRalleTraForCurrentUser. It keeps no state, so the companion's
 * single instance is shared.
 */
internal class DualProvider: Lambda<GetOrCreateRalleTraForCurrentUser>(1), (NoArgBindingDI<*>) -> GetOrCreateRalleTraForCurrentUser {

    /**
     * GetCurrentUserUseCase is resolved before GetOrCreateRalleTra, in argument order. Each
     * token's type argument must equal the class literal passed with it.
     */
    override fun invoke(provider: NoArgBindingDI<*>): GetOrCreateRalleTraForCurrentUser {
        // Each dependency is looked up in the container by its generic type token.
        return GetOrCreateRalleTraForCurrentUser(
            getCurrentUser = provider.directDI.Instance(
                d_2(r_2.f(DualProviderTokenA().a()) as i_2<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
                null
            ),
            getOrCreateRalleTra = provider.directDI.Instance(
                d_2(r_2.f(DualProviderTokenB().a()) as i_2<GetOrCreateRalleTra>, GetOrCreateRalleTra::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> GetOrCreateRalleTraForCurrentUser = DualProvider()
    }
}
