/*
 * Builds an EnableHideVeryShortTrips from the get and update user-settings use cases, resolved
 * untagged from provider.directDI through two nested token classes. The object is a stateless
 * Function1 factory.
 */
package app.di3

import app.di.DiProvider
import evviTor.EnableHideVeryShortTrips
import app.stub.TypeToken
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase

public object ModuleBundleProvider : Function1<DiProvider, EnableHideVeryShortTrips> {
  public override fun invoke(provider: DiProvider): EnableHideVeryShortTrips {
    val container = provider.directDI
    val getUserSettingsUseCase =
        container.Instance(ModuleGetSettingsToken().typeToken, null) as GetUserSettingsUseCase
    val updateUserSettingsUseCase =
        container.Instance(ModuleUpdateSettingsToken().typeToken, null) as UpdateUserSettingsUseCase
    // Every invoke returns a new EnableHideVeryShortTrips, and the getter is passed before the
    // updater.
    return EnableHideVeryShortTrips(getUserSettingsUseCase, updateUserSettingsUseCase)
  }

  public class ModuleGetSettingsToken : TypeToken<GetUserSettingsUseCase>()

  public class ModuleUpdateSettingsToken : TypeToken<UpdateUserSettingsUseCase>()
}
