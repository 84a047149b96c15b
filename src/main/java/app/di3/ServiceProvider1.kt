package app.di3

import app.domain.usersettings.EnableGps
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2

/**
 * Resolves the settings getter first, then the updater, both untagged. A null result makes the
 * non-null cast throw.
 */
internal object ServiceProvider1: Function1<NoArgBindingDI<out Any>, EnableGps> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): EnableGps {

        val first = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeToken1A().a()) as i_2<GetUserSettingsUseCase>, GetUserSettingsUseCase::class.java), null) as GetUserSettingsUseCase

        val second = provider
            .directDI
            .Instance(d_2(r_2.f(ServiceTypeToken1B().a()) as i_2<UpdateUserSettingsUseCase>, UpdateUserSettingsUseCase::class.java), null) as UpdateUserSettingsUseCase

        return EnableGps(

            getUserSettings = first,
            updateUserSettings = second,
        )
    }
}
