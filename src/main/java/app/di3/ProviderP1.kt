/*
 * Creates an UpdateUserUseCase on each call, injecting the untagged UserRepository found in the
 * binding's direct DI.
 */
package app.di3

import app.user.repository.UserRepository
import app.user.usecase.UpdateUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for UpdateUserUseCase
 */
object ProviderP1 : (NoArgBindingDI<*>) -> UpdateUserUseCase {
    override fun invoke(provider: NoArgBindingDI<*>): UpdateUserUseCase {
        // This UserRepository comes from app.user.repository, not the app.favourites.data type of
        // the same name that ResetPasswordProvider resolves, so changing the import changes which
        // binding is looked up.
        return UpdateUserUseCase(
            userRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<UserRepository>() {}.superType
                    ) as JVMTypeToken<UserRepository>, UserRepository::class.java
                ),
                null
            ) as UserRepository
        )
    }
}
