package app.di3

import app.tags2.TagRepository
import app.usecase.tags.CreateBusinessTag
import app.usecase.tags.FetchUserTags
import app.usecase.tags.SyncTagsOrFetchDefault
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.d_2
import app.stub.i_2
import app.stub.o_2
import app.stub.r_2

/**
 * Lookup provider for SyncTagsOrFetchDefault
 */
object ProviderR : (NoArgBindingDI<*>) -> SyncTagsOrFetchDefault {
    /**
     * Five lookups run in argument order; the first failing cast aborts construction.
     */
    override fun invoke(provider: NoArgBindingDI<*>): SyncTagsOrFetchDefault {
        // vehicleTagRepository and roomTagRepository share the TagRepository key; only the second
        // argument, null versus "Realm", tells them apart. apiTagRepository is
        // app.favourites.data.TagRepository, written in full because the import already claims the
        // simple name.
        return SyncTagsOrFetchDefault(
            fetchUserTags = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<FetchUserTags>() {}.a()
                    ) as i_2<FetchUserTags>, FetchUserTags::class.java
                ),
                null
            ) as FetchUserTags,
            tagsRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<TagRepository>() {}.a()
                    ) as i_2<TagRepository>, TagRepository::class.java
                ),
                null
            ) as TagRepository,
            realmTagsRepository = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<TagRepository>() {}.a()
                    ) as i_2<TagRepository>, TagRepository::class.java
                ),
                "Realm"
            ) as TagRepository,
            tagsGateway = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<app.favourites.data.TagRepository>() {}.a()
                    ) as i_2<app.favourites.data.TagRepository>, app.favourites.data.TagRepository::class.java
                ),
                null
            ) as app.favourites.data.TagRepository,
            createBusinessTag = provider.directDI.Instance(
                d_2(
                    r_2.f(
                        object : o_2<CreateBusinessTag>() {}.a()
                    ) as i_2<CreateBusinessTag>, CreateBusinessTag::class.java
                ),
                null
            ) as CreateBusinessTag
        )
    }
}
