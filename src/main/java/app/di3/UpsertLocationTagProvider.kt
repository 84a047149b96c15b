/*
 * Builds a new UpsertLocationTag from two LocationTagRepository types that share a name: the
 * imported app.locationtag one first and the app.favourites.data one second. This is the same
 * dependency pair that FetchTorraNixProvider uses.
 */
package app.di3

import app.locationtag.LocationTagRepository
import app.locationtag2.UpsertLocationTag
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds UpsertLocationTag from instances resolved in the DI container.
internal class UpsertLocationTagProvider internal constructor() : Lambda<UpsertLocationTag>(1), Function1<NoArgBindingDI<out Any>, UpsertLocationTag> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): UpsertLocationTag {
        // The lookup key is this token's supertype with the raw class. The null tag targets the
        // untagged binding.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UpsertLocationTagProviderTokenFirst().superType), LocationTagRepository::class.java), null) as LocationTagRepository
        // Written fully qualified because the simple name LocationTagRepository already refers to
        // the app.locationtag import.
        val second = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(UpsertLocationTagProviderTokenSecond().superType), app.favourites.data.LocationTagRepository::class.java), null) as app.favourites.data.LocationTagRepository
        return UpsertLocationTag(first, second)
    }
    
    companion object {
        val instance = UpsertLocationTagProvider()
    }
}
