/*
 * Builds a DisableClientTags from an untagged UserRepository and an untagged ObserveCurrentUser.
 * Both are resolved in that order from the no-arg binding's directDI.
 */
package app.di3

import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.user.repository.UserRepository
import app.usecase.tags.DisableClientTags

internal object ServiceProviderV0: Function1<NoArgBindingDI<out Any>, DisableClientTags> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableClientTags {

        // TypeTokenV0A supplies the UserRepository type. Kodein throws if no untagged
        // UserRepository binding is registered.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(TypeTokenV0A().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java), null) as UserRepository

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(TypeTokenV0B().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java), null) as ObserveCurrentUser

        // Named arguments decide which resolved value fills which parameter, so the order of the
        // two lookups above does not matter.
        return DisableClientTags(

            userRepository = first,
            observeCurrentUser = second,
        )
    }
}
