/*
 * Builds CreateLocationTag for a Kodein binding from three untagged direct lookups. It needs two
 * LocationTagRepository types from different packages, so each one is fetched through its own
 * TypeToken subclass, and the one whose simple name would clash with the import is fully
 * qualified. ResourcesProvider is fetched third.
 */
package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.locationtag.LocationTagRepository
import app.locationtag2.CreateLocationTag
import app.resources.ResourcesProvider

internal object UserStateProvider:
	Lambda<CreateLocationTag>(1), (NoArgBindingDI<*>) -> CreateLocationTag
{
	override fun invoke(
		provider: NoArgBindingDI<*>
	): CreateLocationTag {
		val locationTagRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(UserRepositoryTypeToken().superType) as JVMTypeToken<LocationTagRepository>, LocationTagRepository::class.java),
			null,
		) as LocationTagRepository
		// favourites.LocationTagRepository is written out in full because the import already binds
		// the simple name to app.locationtag.
		val favouritesLocationTagRepository = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(UserSessionTypeToken().superType) as JVMTypeToken<favourites.LocationTagRepository>, favourites.LocationTagRepository::class.java),
			null,
		) as favourites.LocationTagRepository
		val resourcesProvider = provider.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(UserStoreTypeToken().superType) as JVMTypeToken<ResourcesProvider>, ResourcesProvider::class.java),
			null,
		) as ResourcesProvider
		// Positional arguments must follow CreateLocationTag's parameter order.
		return CreateLocationTag(locationTagRepository, favouritesLocationTagRepository, resourcesProvider)
	}
}
