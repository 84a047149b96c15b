package app.di3

import app.favourites.data.UserRepository
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.PushUserProfileToRemote
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object SessionServicesProvider : Function1<NoArgBindingDI<out Any>, PushUserProfileToRemote> {
    /**
     * A null or wrongly typed result from Instance throws at its cast. The two argument types differ, so
     * the compiler rejects a misordered list.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): PushUserProfileToRemote = PushUserProfileToRemote(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SessionStoreTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
            null
        ) as UserRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(UserRepositoryTypeToken().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
            null
        ) as ObserveCurrentUser
    )

    /**
     * Carries app.favourites.data.UserRepository, the first constructor argument.
     */
    class SessionStoreTypeToken : TypeToken<UserRepository>()

    /**
     * Carries ObserveCurrentUser, the second constructor argument.
     */
    class UserRepositoryTypeToken : TypeToken<ObserveCurrentUser>()

}
