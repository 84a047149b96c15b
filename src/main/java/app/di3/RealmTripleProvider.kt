/*
 * Builds a CreateBusinessTag from the untagged TagRepository, the TagRepository tagged "Realm",
 * and an ObserveUserSession, all resolved from provider.directDI.
 */
package app.di3

import app.di.DiProvider
import logging.Logger2
import app.stub.TypeToken
import app.tags2.TagRepository
import app.usecase.tags.CreateBusinessTag
import app.user.usecase.ObserveUserSession
import org.kodein.di.instance

public object RealmTripleProvider : Function1<DiProvider, CreateBusinessTag> {
  public override fun invoke(provider: DiProvider): CreateBusinessTag {
    val container = provider.directDI
    val tagRepository = container.Instance(RealmTripleTagToken().typeToken, null) as TagRepository
    val tagRepositoryRealm =
        container.Instance(RealmTripleRealmTagToken().typeToken, "Realm") as TagRepository
    // Kodein's reified instance extension resolves this by its type argument, with no tag and no
    // token class.
    val observeUserSession = container.instance<ObserveUserSession>()
    // The two TagRepository arguments share a type, so only their position distinguishes untagged
    // from Realm.
    return CreateBusinessTag(tagRepository, tagRepositoryRealm, observeUserSession)
  }

  public class RealmTripleRealmTagToken : TypeToken<TagRepository>()

  public class RealmTripleTagToken : TypeToken<TagRepository>()

  public class RealmTripleLoggerToken : TypeToken<Logger2>()
}
