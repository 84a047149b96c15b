/*
 * Builds a DisableGps for a Kodein no-arg binding. It resolves a GetUserSettingsUseCase and then
 * an UpdateUserSettingsUseCase, both untagged, through directDI. It passes them to the constructor
 * by name.
 */
package app.di3

import app.domain.usersettings.DisableGps
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ServiceProviderV1: Function1<NoArgBindingDI<out Any>, DisableGps> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableGps {

        // Lookup key is the ServiceTypeTokenV1A superclass type plus the raw Class. The null tag
        // selects the untagged binding, and resolution throws when that binding is absent.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenV1A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenV1B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // The read use case and the update use case go to their matching named parameters.
        return DisableGps(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
