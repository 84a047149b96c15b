/*
 * Supplies the creator function for the DeviceFeatureRefresherImpl singleton: Kodein calls invoke
 * with the binding context, whose directDI serves the dependency lookup.
 */
package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.device.refresh.DeviceFeatureRefresherImpl
import app.galderix.SystemFeatureRepository

/**
 * Builds DeviceFeatureRefresherImpl from one untagged SystemFeatureRepository lookup.
 * ServiceSetBinder passes it to Singleton.
 */
internal object SingletonServiceProvider:
	Lambda<DeviceFeatureRefresherImpl>(1), (NoArgBindingDI<*>) -> DeviceFeatureRefresherImpl
{
	override fun invoke(
		singleton: NoArgBindingDI<*>
	): DeviceFeatureRefresherImpl {
		// A null tag asks for the untagged SystemFeatureRepository binding, and ServiceTypeToken
		// supplies its generic type.
		val systemFeatureRepository = singleton.directDI.Instance(
			GenericJVMTypeTokenDelegate(typeToken(ServiceTypeToken().superType) as JVMTypeToken<SystemFeatureRepository>, SystemFeatureRepository::class.java),
			null,
		) as SystemFeatureRepository
		return DeviceFeatureRefresherImpl(systemFeatureRepository)
	}
}
