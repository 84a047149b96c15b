package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import evviTor.EnableAskToConfirmEvviTor

/**
 * Resolves the settings getter, then the updater, both untagged. Fresh token instances are created
 * on every invocation, not cached.
 */
internal object ServiceProviderV2: Function1<NoArgBindingDI<out Any>, EnableAskToConfirmEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): EnableAskToConfirmEvviTor {

        val first = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeTokenV2A().a()) as i_2<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeTokenV2B().a()) as i_2<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        return EnableAskToConfirmEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
