/*
 * Builds a RefreshLastRefreshedDate for a no-argument container binding, resolving its
 * SyncTimeRepositoryContract through the type that ComponentProviderToken records and pairing it
 * with the class literal.
 */
package app.di3

import app.repository.SyncTimeRepositoryContract
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import selectedFilter.RefreshLastRefreshedDate

internal class ComponentProvider: Lambda<RefreshLastRefreshedDate>(1), (NoArgBindingDI<*>) -> RefreshLastRefreshedDate {

    /**
     * Each call constructs a new RefreshLastRefreshedDate; the token's type argument must stay
     * equal to the SyncTimeRepositoryContract cast and class literal beside it.
     */
    override fun invoke(provider: NoArgBindingDI<*>): RefreshLastRefreshedDate {
        // The dependency is looked up in the container by its generic type token.
        return RefreshLastRefreshedDate(
            lastRefreshedDateFilterRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(ComponentProviderToken().superType) as JVMTypeToken<SyncTimeRepositoryContract>, SyncTimeRepositoryContract::class.java),
                null
            ),
        )
    }

    companion object {
        /**
         * The class has no fields, so this one instance serves every binding call.
         */
        val instance: (NoArgBindingDI<*>) -> RefreshLastRefreshedDate = ComponentProvider()
    }
}
