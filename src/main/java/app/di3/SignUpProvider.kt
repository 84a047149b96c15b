/*
 * Assembles SignUp from the container's app.favourites.data UserRepository and a SignInWithEmail,
 * resolved in that order and passed by position. It produces a new SignUp on each call.
 */
package app.di3

import app.favourites.data.UserRepository
import co.miteno.domain.usecase.user.SignInWithEmail
import co.miteno.domain.usecase.user.SignUp
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds SignUp from instances resolved in the DI container.
internal class SignUpProvider internal constructor() : Lambda<SignUp>(1), Function1<NoArgBindingDI<out Any>, SignUp> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): SignUp {
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignUpProviderTokenFirst().superType), UserRepository::class.java), null) as UserRepository
        // The second token's supertype is SignInWithEmail, which matches the raw class and the
        // cast that follow.
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(SignUpProviderTokenSecond().superType), SignInWithEmail::class.java), null) as SignInWithEmail
        return SignUp(first, second)
    }
    
    companion object {
        /**
         * The companion keeps one reusable provider instance.
         */
        val instance = SignUpProvider()
    }
}
