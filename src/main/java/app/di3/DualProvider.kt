package app.di3

import app.ralletra.GetOrCreateRalleTra
import app.ralletra.GetOrCreateRalleTraForCurrentUser
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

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
                GenericJVMTypeTokenDelegate(typeToken(DualProviderTokenA().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
                null
            ),
            getOrCreateRalleTra = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(DualProviderTokenB().superType) as JVMTypeToken<GetOrCreateRalleTra>, GetOrCreateRalleTra::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> GetOrCreateRalleTraForCurrentUser = DualProvider()
    }
}
