package app.di3

import app.ralletra.ObserveRalleTra
import app.repository.RalleTraRepository
import app.user.usecase.ObserveCurrentUser
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Factory for ObserveRalleTra, combining RalleTraRepository and ObserveCurrentUser.
 */
internal class PairDependencyProvider: Lambda<ObserveRalleTra>(1), (NoArgBindingDI<*>) -> ObserveRalleTra {

    /**
     * Each call builds a new ObserveRalleTra. Tokens A and B must keep the same type
     * arguments as the casts beside them.
     */
    override fun invoke(provider: NoArgBindingDI<*>): ObserveRalleTra {
        // Each dependency is looked up in the container by its generic type token.
        return ObserveRalleTra(
            ralleTraRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairDependencyProviderTokenA().superType) as JVMTypeToken<RalleTraRepository>, RalleTraRepository::class.java),
                null
            ),
            observeCurrentUser = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(PairDependencyProviderTokenB().superType) as JVMTypeToken<ObserveCurrentUser>, ObserveCurrentUser::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> ObserveRalleTra = PairDependencyProvider()
    }
}
