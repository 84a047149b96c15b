/*
 * Builds an ObserveUserSettingsUseCase for a Kodein no-arg binding. It resolves an
 * ObserveCurrentUser and a UserSettingsRepository, each untagged, through directDI. It then hands
 * them to the constructor by name.
 */
package app.di3

import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import user.settings.UserSettingsRepository

internal object ServiceProviderV: Function1<NoArgBindingDI<out Any>, ObserveUserSettingsUseCase> {
    
    override fun invoke(provider: NoArgBindingDI<out Any>): ObserveUserSettingsUseCase {

        // The token subclass's superType carries ObserveCurrentUser, and the explicit Class
        // supplies the raw type. A null tag means the untagged binding.
        val first = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenVA().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java), null) as ObserveCurrentUser

        val second = provider
            .directDI
            .Instance(GenericJVMTypeTokenDelegate(typeToken(ServiceTypeTokenVB().superType) as JVMTypeToken<UserSettingsRepository>, UserSettingsRepository::class.java), null) as UserSettingsRepository

        // If either lookup above throws, no use case is built. The first failure stops the
        // provider.
        return ObserveUserSettingsUseCase(

            observeCurrentUser = first,
            userSettingsRepository = second,
        )
    }
}
