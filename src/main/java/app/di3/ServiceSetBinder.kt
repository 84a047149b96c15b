package app.di3

import org.kodein.di.bindings.Singleton
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import org.kodein.di.DI
import app.device.refresh.DeviceFeatureRefresher
import app.device.refresh.DeviceFeatureRefresherImpl

/**
 * Every value passed to Singleton comes from builder or this file.
 */
internal class ServiceSetBinder(private val builder: DI.Builder) :
	Lambda<Unit>(1), (DI.Builder.SetBinder<DeviceFeatureRefresher>) -> Unit {
	override fun invoke(setBinder: DI.Builder.SetBinder<DeviceFeatureRefresher>) {
		// These three values go to Singleton positionally in this order, so keep them aligned with its
		// parameters.
		val scope = builder.scope
		val contextType = builder.contextType
		val explicitContext = builder.explicitContext
		// Uses the concrete Impl type, matching SingletonServiceProvider's result.
		val createdType = typeToken(ResultTypeToken().superType) as JVMTypeToken<DeviceFeatureRefresherImpl>
		// The singleton binding is created here and added to the set that MiteNoApplication runs.
		setBinder.add { Singleton(
			scope,
			contextType,
			explicitContext,
			GenericJVMTypeTokenDelegate(createdType, DeviceFeatureRefresherImpl::class.java),
			null,
			true,
			SingletonServiceProvider,
		) }
	}
}
