package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import evviTor.DisableAskToConfirmEvviTor

/**
 * Resolves the settings getter, then the updater, both untagged. Named constructor arguments keep
 * the wiring correct if lookups are reordered.
 */
internal object ServiceProviderW2: Function1<NoArgBindingDI<out Any>, DisableAskToConfirmEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableAskToConfirmEvviTor {

        val first = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeTokenW2A().a()) as i_2<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeTokenW2B().a()) as i_2<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        return DisableAskToConfirmEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
