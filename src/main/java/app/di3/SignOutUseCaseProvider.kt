/*
 * Gathers four dependencies for SignOutUseCase: the credentials, session and user repositories
 * plus a set of UserSessionInitializer. It resolves them in constructor order through four token
 * subclasses and returns a new use case on each call.
 */
package app.di3

import app.credentials.UserCredentialsRepository
import app.favourites.data.UserRepository
import app.repository.UserSessionRepository
import app.session.UserSessionInitializer
import app.user.usecase.SignOutUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds SignOutUseCase from instances resolved in the DI container.
internal class SignOutUseCaseProvider internal constructor() : Lambda<SignOutUseCase>(1), Function1<NoArgBindingDI<out Any>, SignOutUseCase> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): SignOutUseCase {
        // The first three lookups each pair a token supertype with the same plain class used in
        // their casts.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignOutUseCaseProviderTokenFirst().superType), UserCredentialsRepository::class.java), null) as UserCredentialsRepository
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignOutUseCaseProviderTokenSecond().superType), UserSessionRepository::class.java), null) as UserSessionRepository
        val third = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignOutUseCaseProviderTokenThird().superType), UserRepository::class.java), null) as UserRepository
        // The raw class is only Set, so the generic token carries the element type for the lookup.
        // The cast is unchecked, because erasure leaves the elements unverified at runtime.
        val fourth = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignOutUseCaseProviderTokenFourth().superType), Set::class.java), null) as Set<UserSessionInitializer>
        return SignOutUseCase(first, second, third, fourth)
    }
    
    companion object {
        val instance = SignOutUseCaseProvider()
    }
}
