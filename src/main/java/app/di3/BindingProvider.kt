/*
 * Builds a DisablePurposeTags from a UserRepository and an ObserveCurrentUser, each fetched
 * untagged from provider.directDI through its own nested token class. Being a Function1 object, it
 * works as a stateless factory taking a DiProvider.
 */
package app.di3

import app.di.DiProvider
import app.stub.TypeToken
import app.user.repository.UserRepository
import app.user.usecase.ObserveCurrentUser
import app.usecase.tags.DisablePurposeTags

public object BindingProvider : Function1<DiProvider, DisablePurposeTags> {
  public override fun invoke(provider: DiProvider): DisablePurposeTags {
    val container = provider.directDI
    // If a binding resolves to another type, the as cast throws ClassCastException here.
    val userRepository = container.Instance(BindingUserRepositoryToken().typeToken, null) as UserRepository
    val observeCurrentUser =
        container.Instance(BindingCurrentUserToken().typeToken, null) as ObserveCurrentUser
    return DisablePurposeTags(userRepository, observeCurrentUser)
  }

  public class BindingUserRepositoryToken : TypeToken<UserRepository>()

  public class BindingCurrentUserToken : TypeToken<ObserveCurrentUser>()
}
