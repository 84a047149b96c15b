/*
 * Builds an EnableGps for a Kodein no-arg binding. It resolves a GetUserSettingsUseCase and then
 * an UpdateUserSettingsUseCase from directDI with no tag. Both are passed into the constructor.
 */
package app.di3

import app.domain.usersettings.EnableGps
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ServiceProvider1: Function1<NoArgBindingDI<out Any>, EnableGps> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): EnableGps {

        // The token's superType gives the full generic type, the Class gives the raw type, and a
        // null tag means the untagged binding. A missing binding makes Kodein throw here.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeToken1A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeToken1B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // Named arguments map the read use case and the update use case onto their parameters.
        return EnableGps(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
