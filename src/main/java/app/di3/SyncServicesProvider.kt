package app.di3

import app.domain.usersettings.EnablePublicVisibility
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.user.repository.UserRepository
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object SyncServicesProvider : Function1<NoArgBindingDI<out Any>, EnablePublicVisibility> {
    /**
     * UserRepository here is users.UserRepository, not app.favourites.data's. Both lookups pass
     * null to Instance, and each cast throws on a null or mistyped result.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): EnablePublicVisibility = EnablePublicVisibility(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncIndexTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
            null
        ) as UserRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(SyncCursorTypeToken().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
            null
        ) as GetCurrentUserUseCase
    )

    class SyncIndexTypeToken : TypeToken<UserRepository>()

    class SyncCursorTypeToken : TypeToken<GetCurrentUserUseCase>()

}
