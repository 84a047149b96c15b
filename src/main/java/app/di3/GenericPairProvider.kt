/*
 * Builds a GetUserSettingsUseCase for a Kodein no-arg binding. It resolves an ObserveUserSession
 * and then a UserSettingsRepository from the binding's directDI, both without a tag. It passes
 * them to the constructor by parameter name. That result type is the GetUserSettingsUseCase that
 * several other providers here look up.
 */
package app.di3

import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.ObserveUserSession
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import user.settings.UserSettingsRepository

internal object GenericPairProvider: Function1<NoArgBindingDI<out Any>, GetUserSettingsUseCase> {
    
    override fun invoke(singleton: NoArgBindingDI<out Any>): GetUserSettingsUseCase {

        // Each lookup wraps the reified superclass type of a token subclass and the raw Class in a
        // GenericJVMTypeTokenDelegate. The null tag selects the untagged binding, and Kodein
        // throws if no matching binding exists.
        val first = singleton
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ExportDocumentTypeToken().superType) as JVMTypeToken<ObserveUserSession>, ObserveUserSession::class.java), null) as ObserveUserSession

        val second = singleton
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(PdfRendererTypeToken().superType) as JVMTypeToken<UserSettingsRepository>, UserSettingsRepository::class.java), null) as UserSettingsRepository

        // Named arguments keep the two resolved values bound to their intended parameters.
        return GetUserSettingsUseCase(

            observeUserSession = first,
            userSettingsRepository = second,
        )
    }
}
