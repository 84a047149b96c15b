/*
 * Resolves the app.favourites.data AuthRepository from the binding context on each call and wraps
 * it in a new ForgotPasswordUseCase. The shared companion instance keeps no state between calls.
 */
package app.di3

import app.favourites.data.AuthRepository
import app.user.usecase.ForgotPasswordUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds ForgotPasswordUseCase from an instance resolved in the DI container.
internal class ForgotPasswordUseCaseProvider internal constructor() : Lambda<ForgotPasswordUseCase>(1), Function1<NoArgBindingDI<out Any>, ForgotPasswordUseCase> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): ForgotPasswordUseCase {
        // If the container has no matching binding, the exception from the lookup leaves invoke
        // without a result.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ForgotPasswordUseCaseProviderToken().superType), AuthRepository::class.java), null) as AuthRepository
        return ForgotPasswordUseCase(first)
    }
    
    companion object {
        val instance = ForgotPasswordUseCaseProvider()
    }
}
