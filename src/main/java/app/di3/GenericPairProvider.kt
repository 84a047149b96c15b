package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
import user.settings.UserSettingsRepository

/**
 * Builds GetUserSettingsUseCase from two untagged lookups. Each result is force-cast, so a missing
 * or mistyped binding throws while this runs.
 */
internal object GenericPairProvider: Function1<NoArgBindingDI<out Any>, GetUserSettingsUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): GetUserSettingsUseCase {

        val first = singleton
            .directDI
            .Instance(d_2(r_2.f(ExportDocumentTypeToken().a()) as i_2<ObserveUserSession>, ObserveUserSession::class.java), null) as ObserveUserSession

        val second = singleton
            .directDI
            .Instance(d_2(r_2.f(PdfRendererTypeToken().a()) as i_2<UserSettingsRepository>, UserSettingsRepository::class.java), null) as UserSettingsRepository

        return GetUserSettingsUseCase(

            observeUserSession = first,
            userSettingsRepository = second,
        )
    }
}
