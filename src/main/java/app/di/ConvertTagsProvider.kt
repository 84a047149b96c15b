/*
 * Builds a ConvertTags from five dependencies pulled from the container each time invoke runs,
 * which AppModule's provider binding does on every retrieval. Two distinct TagRepository types are
 * needed, so the app.tags2 one is aliased TagsRepository.
 */
package app.di

import app.favourites.data.TagRepository
import app.tags2.TagRepository as TagsRepository
import app.usecase.tags.TagTripAsBusiness
import app.usecase.tags.UpsertTagUseCase
import app.repository2.RealmTagsRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import talvotor.ConvertTags

object ConvertTagsProvider : (NoArgBindingDI<*>) -> ConvertTags {
    override fun invoke(provider: NoArgBindingDI<*>): ConvertTags =
        ConvertTags(
            tagsGateway = provider.instance<TagRepository>(),
            tagTripAsBusiness = provider.instance<TagTripAsBusiness>(),
            tagsRepository = provider.instance<TagsRepository>(),
            realmTagsRepository = provider.instance<RealmTagsRepository>(),
            upsertTag = provider.instance<UpsertTagUseCase>()
        )
}
