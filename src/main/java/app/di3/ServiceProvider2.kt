package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import evviTor.DisableEvviTor

/**
 * Resolves the settings getter, then the updater, both untagged. Named arguments keep the
 * constructor wiring independent of lookup order.
 */
internal object ServiceProvider2: Function1<NoArgBindingDI<out Any>, DisableEvviTor> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): DisableEvviTor {

        val first = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeToken2A().a()) as i_2<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeToken2B().a()) as i_2<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        return DisableEvviTor(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
