package app.di3

import app.domain.usersettings.DisablePublicVisibility
import app.user.usecase.GetCurrentUserUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.user.repository.UserRepository
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

// Resolves each constructor argument from the container by its type token.
object CacheServicesProvider : Function1<NoArgBindingDI<out Any>, DisablePublicVisibility> {
    /**
     * Same shape as SyncServicesProvider: users.UserRepository, then GetCurrentUserUseCase, both
     * with null passed to Instance, in DisablePublicVisibility's order.
     */
    override fun invoke(di: NoArgBindingDI<out Any>): DisablePublicVisibility = DisablePublicVisibility(
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(CacheIndexTypeToken().superType) as JVMTypeToken<UserRepository>, UserRepository::class.java),
            null
        ) as UserRepository,
        di.directDI.Instance(
            GenericJVMTypeTokenDelegate(typeToken(CacheEntryTypeToken().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
            null
        ) as GetCurrentUserUseCase
    )

    /**
     * Carries users.UserRepository, not app.favourites.data's.
     */
    class CacheIndexTypeToken : TypeToken<UserRepository>()

    class CacheEntryTypeToken : TypeToken<GetCurrentUserUseCase>()

}
