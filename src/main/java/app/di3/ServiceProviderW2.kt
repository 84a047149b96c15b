/*
 * Builds a DisableAskToConfirmEvviTor for a Kodein no-arg binding. It resolves an untagged
 * GetUserSettingsUseCase and an untagged UpdateUserSettingsUseCase through directDI in that order.
 * It passes both to the constructor.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import evviTor.DisableAskToConfirmEvviTor

internal object ServiceProviderW2: Function1<NoArgBindingDI<out Any>, DisableAskToConfirmEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableAskToConfirmEvviTor {

        // ServiceTypeTokenW2A's superType gives the generic type and the Class gives the raw type.
        // With a null tag, only the untagged binding matches, and Kodein throws if it is missing.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenW2A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenW2B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // The getter and updater are passed by name, which keeps the two same-role parameters from
        // being crossed.
        return DisableAskToConfirmEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
