/*
 * Builds a DisableLessAccurateLocation from the get and update user-settings use cases, resolved
 * untagged from provider.directDI through two nested token classes. The object is a stateless
 * Function1 factory.
 */
package app.di3

import app.di.DiProvider
import app.stub.TypeToken
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import app.domain.usersettings.DisableLessAccurateLocation

public object SessionBundleProvider : Function1<DiProvider, DisableLessAccurateLocation> {
  public override fun invoke(provider: DiProvider): DisableLessAccurateLocation {
    val container = provider.directDI
    val getUserSettingsUseCase =
        container.Instance(SessionGetSettingsToken().typeToken, null) as GetUserSettingsUseCase
    val updateUserSettingsUseCase =
        container.Instance(SessionUpdateSettingsToken().typeToken, null) as UpdateUserSettingsUseCase
    // PairProvider4 and ModuleBundleProvider resolve these same two use cases, each through its
    // own token classes.
    return DisableLessAccurateLocation(getUserSettingsUseCase, updateUserSettingsUseCase)
  }

  public class SessionGetSettingsToken : TypeToken<GetUserSettingsUseCase>()

  public class SessionUpdateSettingsToken : TypeToken<UpdateUserSettingsUseCase>()
}
