/*
 * Wires SyncTagsOrFetchDefault from five lookups in the binding's direct DI: FetchUserTags, two
 * app.tags2.TagRepository bindings, app.favourites.data.TagRepository and CreateBusinessTag. The
 * two app.tags2 lookups differ only by tag, null versus the string Realm, so they address separate
 * binding keys and can yield different objects. Every lookup runs on each call, in parameter
 * order.
 */
package app.di3

import app.tags2.TagRepository
import app.usecase.tags.CreateBusinessTag
import app.usecase.tags.FetchUserTags
import app.usecase.tags.SyncTagsOrFetchDefault
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.stub.TypeToken
import org.kodein.type.typeToken

/**
 * Lookup provider for SyncTagsOrFetchDefault
 */
object ProviderR : (NoArgBindingDI<*>) -> SyncTagsOrFetchDefault {
    override fun invoke(provider: NoArgBindingDI<*>): SyncTagsOrFetchDefault {
        // app.favourites.data.TagRepository is written fully qualified because the simple name
        // TagRepository already refers to the imported app.tags2 type. The Realm tag string must
        // match the tag used where that binding is declared, or the lookup for realmTagsRepository
        // finds nothing.
        return SyncTagsOrFetchDefault(
            fetchUserTags = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<FetchUserTags>() {}.superType
                    ) as JVMTypeToken<FetchUserTags>, FetchUserTags::class.java
                ),
                null
            ) as FetchUserTags,
            tagsRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<TagRepository>() {}.superType
                    ) as JVMTypeToken<TagRepository>, TagRepository::class.java
                ),
                null
            ) as TagRepository,
            realmTagsRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<TagRepository>() {}.superType
                    ) as JVMTypeToken<TagRepository>, TagRepository::class.java
                ),
                "Realm"
            ) as TagRepository,
            tagsGateway = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<app.favourites.data.TagRepository>() {}.superType
                    ) as JVMTypeToken<app.favourites.data.TagRepository>, app.favourites.data.TagRepository::class.java
                ),
                null
            ) as app.favourites.data.TagRepository,
            createBusinessTag = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(
                        object : TypeToken<CreateBusinessTag>() {}.superType
                    ) as JVMTypeToken<CreateBusinessTag>, CreateBusinessTag::class.java
                ),
                null
            ) as CreateBusinessTag
        )
    }
}
