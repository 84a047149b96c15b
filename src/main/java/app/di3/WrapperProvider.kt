/*
 * Builds an InfoPopupProvider for a no-argument container binding from an InfoPopupRepository
 * resolved through the type that WrapperProviderToken records.
 */
package app.di3

import app.repository.InfoPopupRepository
import org.kodein.di.bindings.NoArgBindingDI
import infopopup.InfoPopupProvider
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

internal class WrapperProvider: Lambda<InfoPopupProvider>(1), (NoArgBindingDI<*>) -> InfoPopupProvider {

    /**
     * Each call makes a new InfoPopupProvider. The lookup asks for the InfoPopupRepository type,
     * not InMemoryInfoPopupRepository, so it gets whatever the container binds to that type.
     */
    override fun invoke(provider: NoArgBindingDI<*>): InfoPopupProvider {
        // The dependency is looked up in the container by its generic type token.
        return InfoPopupProvider(
            infoPopupRepository = provider.directDI.Instance(
                GenericJVMTypeTokenDelegate(typeToken(WrapperProviderToken().superType) as JVMTypeToken<InfoPopupRepository>, InfoPopupRepository::class.java),
                null
            )
        )
    }

    companion object {

        val instance: (NoArgBindingDI<*>) -> InfoPopupProvider = WrapperProvider()
    }
}
