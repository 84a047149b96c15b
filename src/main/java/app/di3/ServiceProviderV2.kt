/*
 * Builds an EnableAskToConfirmEvviTor from an untagged GetUserSettingsUseCase and an untagged
 * UpdateUserSettingsUseCase. Both are pulled in that order from the no-arg binding's directDI.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import evviTor.EnableAskToConfirmEvviTor

internal object ServiceProviderV2: Function1<NoArgBindingDI<out Any>, EnableAskToConfirmEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): EnableAskToConfirmEvviTor {

        // ServiceTypeTokenV2A carries GetUserSettingsUseCase in its superclass signature. The
        // delegate pairs that type with the raw Class, and Kodein throws if no untagged binding
        // matches.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenV2A().superType) as JVMTypeToken<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenV2B().superType) as JVMTypeToken<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        // Named arguments keep getUserSettings and updateUserSettings from being swapped, since
        // both parameters take a settings use case.
        return EnableAskToConfirmEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
