/*
 * Builds ResetPassword from two untagged bindings, the app.favourites.data UserRepository as
 * userGateway and UserCredentialsRepository, each resolved through the direct DI when the provider
 * is invoked.
 */
package app.di3

import app.credentials.UserCredentialsRepository
import app.favourites.data.UserRepository
import co.miteno.domain.usecase.user.ResetPassword
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for ResetPassword
 */
object ResetPasswordProvider : (NoArgBindingDI<*>) -> ResetPassword {
    override fun invoke(provider: NoArgBindingDI<*>): ResetPassword {
        // The UserRepository import points at app.favourites.data, unlike ProviderP1, which
        // resolves app.user.repository.UserRepository. These are distinct types with distinct
        // bindings, so editing the import here changes the dependency without any other visible
        // change.
        return ResetPassword(
            userGateway = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<UserRepository>() {}.superType
                    ) as JVMTypeToken<UserRepository>, UserRepository::class.java
                ),
                null
            ) as UserRepository,
            userCredentialsRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<UserCredentialsRepository>() {}.superType
                    ) as JVMTypeToken<UserCredentialsRepository>, UserCredentialsRepository::class.java
                ),
                null
            ) as UserCredentialsRepository
        )
    }
}
