/*
 * Builds an ObserveSelectedDateRange for a no-argument container binding from three lookups:
 * ObserveUserSettingsUseCase, ObserveCurrentUser and SyncTimeRepositoryContract. Each is keyed by
 * the type that TripleProviderTokenA, B or C records.
 */
package app.di3

import app.repository.SyncTimeRepositoryContract
import app.user.usecase.ObserveCurrentUser
import app.user.usecase.ObserveUserSettingsUseCase
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import selectedFilter.ObserveSelectedDateRange

internal class TripleProvider: Lambda<ObserveSelectedDateRange>(1), (NoArgBindingDI<*>) -> ObserveSelectedDateRange {

    /**
     * Arguments are evaluated top to bottom, so user settings are resolved first, then the current
     * user, then the sync-time contract. Each token's type argument must equal its unchecked cast
     * and class literal, and each call makes a new ObserveSelectedDateRange.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveSelectedDateRange {
        // Each dependency is looked up in the container by its generic type token.
        return ObserveSelectedDateRange(
            observeUserSettings = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(TripleProviderTokenA().superType) as JVMTypeToken<ObserveUserSettingsUseCase>, ObserveUserSettingsUseCase::class.java),
                null
            ),
            observeCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(TripleProviderTokenB().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
                null
            ),
            lastRefreshedDateFilterRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(TripleProviderTokenC().superType) as JVMTypeToken<SyncTimeRepositoryContract>, SyncTimeRepositoryContract::class.java),
                null
            )
        )
    }

    companion object {

        /**
         * One field-free instance is shared by every binding call.
         */
        val instance: (NoArgBindingDI<*>) -> ObserveSelectedDateRange = TripleProvider()
    }
}
