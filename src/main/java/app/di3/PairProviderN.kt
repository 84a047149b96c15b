/*
 * Builds an UpsertTagUseCase for a no-argument container binding from a TagRepository and a
 * GetCurrentUserUseCase. It borrows the token classes ObserveTagsProviderTokenFirst and
 * PairProviderTokenB rather than using tokens of its own.
 */
package app.di3

import app.tags2.TagRepository
import app.user.usecase.GetCurrentUserUseCase
import app.usecase.tags.UpsertTagUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class PairProviderN: Lambda<UpsertTagUseCase>(1), (NoArgBindingDI<*>) -> UpsertTagUseCase {

    /**
     * PairProviderTokenB is shared with PairProvider and records GetCurrentUserUseCase to match
     * its cast. Editing either borrowed token changes every lookup that uses it; the tokens' type
     * arguments must stay TagRepository and GetCurrentUserUseCase.
     */
    override fun invoke(provider: NoArgBindingDI<*>): UpsertTagUseCase {
        // Each dependency is looked up in the container by its generic type token.
        return UpsertTagUseCase(
            tagsRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ObserveTagsProviderTokenFirst().superType) as JVMTypeToken<TagRepository>, TagRepository::class.java),
                null
            ),
            getCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairProviderTokenB().superType) as JVMTypeToken<GetCurrentUserUseCase>, GetCurrentUserUseCase::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> UpsertTagUseCase = PairProviderN()
    }
}
