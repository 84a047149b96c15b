/*
 * Turns the container's app.vehicle.repository VehicleRepository into a new
 * RalleTraToVehicleMapper on each invocation. Arity 1 of the Lambda base matches the single
 * binding-context parameter of Function1.
 */
package app.di3

import app.vehicle.repository.VehicleRepository
import app.vehicles.mapping.RalleTraToVehicleMapper
import org.kodein.di.bindings.NoArgBindingDI
import kotlin.jvm.internal.Lambda
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

// Builds RalleTraToVehicleMapper from an instance resolved in the DI container.
internal class RalleTraToVehicleMapperProvider internal constructor() : Lambda<RalleTraToVehicleMapper>(1), Function1<NoArgBindingDI<out Any>, RalleTraToVehicleMapper> {
    override operator fun invoke(provider: NoArgBindingDI<out Any>): RalleTraToVehicleMapper {
        // The key comes from the supertype of RalleTraToVehicleMapperProviderToken plus the raw
        // VehicleRepository class, with no tag.
        val first = provider.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalleTraToVehicleMapperProviderToken().superType), VehicleRepository::class.java), null) as VehicleRepository
        return RalleTraToVehicleMapper(first)
    }
    
    companion object {
        val instance = RalleTraToVehicleMapperProvider()
    }
}
