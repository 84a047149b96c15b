package app.di3

import app.user.usecase.GetCurrentUserUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import user.settings.UserSettingsRepository

/**
 * Builds UpdateUserSettingsUseCase, which the settings providers above also resolve, so a failure
 * here propagates into them.
 */
internal object ServiceProviderW: Function1<NoArgBindingDI<out Any>, UpdateUserSettingsUseCase> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): UpdateUserSettingsUseCase {

        val first = provider
            .directDI
            .Instance(d_2(r_2.f(TypeTokenWA().a()) as i_2<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java), null) as GetCurrentUserUseCase

        val second = provider
            .directDI
            .Instance(d_2(r_2.f(TypeTokenWB().a()) as i_2<UserSettingsRepository>, UserSettingsRepository::class.java), null) as UserSettingsRepository

        return UpdateUserSettingsUseCase(

            getCurrentUser = first,
            userSettingsRepository = second,
        )
    }
}
