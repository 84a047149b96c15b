package app.di3

import app.credentials.UserCredentialsRepository
import app.favourites.data.UserRepository
import co.miteno.domain.usecase.user.ResetPassword
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

/**
 * Lookup provider for ResetPassword
 */
object ResetPasswordProvider : (NoArgBindingDI<*>) -> ResetPassword {
    /**
     * UserRepository here is app.favourites.data.UserRepository; the import alone decides which
     * type key is requested.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ResetPassword {
        // Either cast throws on a null or mismatched result, so ResetPassword is never partly
        // built.
        return ResetPassword(
            userGateway = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<UserRepository>() {}.a()
                    ) as i_2<UserRepository>, UserRepository::class.java
                ),
                null
            ) as UserRepository,
            userCredentialsRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<UserCredentialsRepository>() {}.a()
                    ) as i_2<UserCredentialsRepository>, UserCredentialsRepository::class.java
                ),
                null
            ) as UserCredentialsRepository
        )
    }
}
