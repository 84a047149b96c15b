/*
 * Builds an UpdateUserSettingsUseCase for a Kodein no-arg binding. It resolves a
 * GetCurrentUserUseCase and a UserSettingsRepository, both untagged, through directDI. Its result
 * type is the UpdateUserSettingsUseCase that ServiceProvider1, ServiceProvider2 and the V1, V2, W1
 * and W2 providers look up.
 */
package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import user.settings.UserSettingsRepository

internal object ServiceProviderW: Function1<NoArgBindingDI<out Any>, UpdateUserSettingsUseCase> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): UpdateUserSettingsUseCase {

        // TypeTokenWA supplies the GetCurrentUserUseCase type. A null tag means the untagged
        // binding, and a missing binding makes Kodein throw.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(TypeTokenWA().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java), null) as GetCurrentUserUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(TypeTokenWB().superType) as JVMTypeToken<UserSettingsRepository>, UserSettingsRepository::class.java), null) as UserSettingsRepository

        // The current-user use case and the repository are passed by parameter name.
        return UpdateUserSettingsUseCase(

            getCurrentUser = first,
            userSettingsRepository = second,
        )
    }
}
