package app.di3

import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.d_2
import app.stub.i_2
import app.stub.r_2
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
		val systemFeatureRepository = singleton.directDI.Instance(
			d_2(r_2.f(ServiceTypeToken().a()) as i_2<SystemFeatureRepository>, SystemFeatureRepository::class.java),
			null,
		) as SystemFeatureRepository
		return DeviceFeatureRefresherImpl(systemFeatureRepository)
	}
}
