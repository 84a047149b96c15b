/*
 * Combines a TagRepository and an ObserveUserSession, each resolved through its own token
 * subclass, into a new ObserveTags on each call.
 */
package app.di3

import app.tags2.TagRepository
import app.user.usecase.ObserveUserSession
import app.usecase.tags.ObserveTags
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds ObserveTags from instances resolved in the DI container.
internal class ObserveTagsProvider internal constructor() : Lambda<ObserveTags>(1), Function1<NoArgBindingDI<out Any>, ObserveTags> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): ObserveTags {
        // Swapping the two tokens would resolve an ObserveUserSession here, and the TagRepository
        // cast would throw.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ObserveTagsProviderTokenFirst().superType), TagRepository::class.java), null) as TagRepository
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(ObserveTagsProviderTokenSecond().superType), ObserveUserSession::class.java), null) as ObserveUserSession
        return ObserveTags(first, second)
    }
    
    companion object {
        /**
         * The companion holds one shared provider, which carries no state.
         */
        val instance = ObserveTagsProvider()
    }
}
