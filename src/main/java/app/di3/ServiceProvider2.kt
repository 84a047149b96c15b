/*
 * Builds a DisableEvviTor from an untagged GetUserSettingsUseCase and an untagged
 * UpdateUserSettingsUseCase. Both are resolved in that order through the no-arg binding's
 * directDI.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import evviTor.DisableEvviTor

internal object ServiceProvider2: Function1<NoArgBindingDI<out Any>, DisableEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableEvviTor {

        // Uses the ServiceTypeToken2A superclass type plus the raw Class as the lookup key. A
        // missing untagged binding makes Kodein throw before the second lookup runs.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeToken2A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeToken2B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // The getter goes to getUserSettings and the updater to updateUserSettings.
        return DisableEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
