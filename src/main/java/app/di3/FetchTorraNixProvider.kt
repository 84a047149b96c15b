/*
 * On each call, resolves two LocationTagRepository types that share a simple name, first from
 * app.locationtag and then from app.favourites.data, through their token subclasses. Both are
 * passed to a new FetchTorraNix.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.locationtag2.FetchTorraNix
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds FetchTorraNix from instances resolved in the DI container.
internal class FetchTorraNixProvider internal constructor() : Lambda<FetchTorraNix>(1), Function1<NoArgBindingDI<out Any>, FetchTorraNix> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): FetchTorraNix {
        // The token's supertype and the raw class together form the lookup key. The null tag
        // selects the untagged binding.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(FetchTorraNixProviderTokenFirst().superType), LocationTagRepository::class.java), null) as LocationTagRepository
        // Swapping this token with the first would resolve the other package's type, and the cast
        // would then fail.
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(FetchTorraNixProviderTokenSecond().superType), app.favourites.data.LocationTagRepository::class.java), null) as app.favourites.data.LocationTagRepository
        return FetchTorraNix(first, second)
    }
    
    companion object {
        val instance = FetchTorraNixProvider()
    }
}
