/*
 * Builds an EnableLessAccurateLocation for a Kodein no-arg binding. It resolves a
 * GetUserSettingsUseCase and then an UpdateUserSettingsUseCase, both untagged, through directDI.
 * It passes them to the constructor by name.
 */
package app.di3

import app.domain.usersettings.EnableLessAccurateLocation
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal object ServiceProviderW1: Function1<NoArgBindingDI<out Any>, EnableLessAccurateLocation> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): EnableLessAccurateLocation {

        // The lookup key pairs the ServiceTypeTokenW1A superclass type with the raw Class.
        // Resolution throws if no untagged GetUserSettingsUseCase binding exists, and then the
        // second lookup never runs.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenW1A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenW1B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // Named arguments assign the read use case and the update use case to their own
        // parameters.
        return EnableLessAccurateLocation(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
