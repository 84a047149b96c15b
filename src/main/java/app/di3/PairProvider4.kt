/*
 * Builds an EnableOdometerPrompts from the get and update user-settings use cases, resolved
 * untagged from provider.directDI through two nested token classes. The object is a stateless
 * Function1 factory.
 */
package app.di3

import app.di.DiProvider
import app.stub.TypeToken
import app.user.usecase.GetUserSettingsUseCase
import app.user.usecase.UpdateUserSettingsUseCase
import app.domain.usersettings.EnableOdometerPrompts

public object PairProvider4 : Function1<DiProvider, EnableOdometerPrompts> {
  public override fun invoke(provider: DiProvider): EnableOdometerPrompts {
    val container = provider.directDI
    val getUserSettingsUseCase =
        container.Instance(PairGetSettingsToken().typeToken, null) as GetUserSettingsUseCase
    val updateUserSettingsUseCase =
        container.Instance(PairUpdateSettingsToken().typeToken, null) as UpdateUserSettingsUseCase
    // A binding of the wrong type makes one of the casts above throw ClassCastException before
    // this constructor runs.
    return EnableOdometerPrompts(getUserSettingsUseCase, updateUserSettingsUseCase)
  }

  public class PairGetSettingsToken : TypeToken<GetUserSettingsUseCase>()

  public class PairUpdateSettingsToken : TypeToken<UpdateUserSettingsUseCase>()
}
