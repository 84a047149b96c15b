/*
 * Supplies SaveRalleTraAsVehicle to a Kodein no-argument binding. Each invoke makes four directDI
 * lookups with no tag, each keyed by the superType of a new TypeRef. They run in this order:
 * vehicle repository, odometer log repository, maintenance log repository, then mapper. The
 * results go to the constructor in that same order. If one lookup throws, the later ones are never
 * tried and nothing is returned.
 */
package app.di3

import app.ralletra.SaveRalleTraAsVehicle
import app.repository.MaintenanceLogRepository
import app.repository.OdometerLogRepository
import app.vehicle.repository.VehicleRepository
import app.vehicles.mapping.RalleTraToVehicleMapper
import org.kodein.di.bindings.NoArgBindingDI
import app.stub.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

/**
 * Assembles SaveRalleTraAsVehicle from the vehicle, odometer log and maintenance log
 * repositories plus the pending-vehicle mapper.
 */
object ServiceBundleProvider : Function1<NoArgBindingDI<*>, SaveRalleTraAsVehicle> {
    operator override fun invoke(di: NoArgBindingDI<*>): SaveRalleTraAsVehicle {
        // The lookup order here decides which missing binding is reported first.
        val vehicleRepository: VehicleRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(VehicleRepositoryTypeRef().superType), VehicleRepository::class.java), null)
        val odometerLogRepository: OdometerLogRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(OdometerLogRepositoryTypeRef().superType), OdometerLogRepository::class.java), null)
        val maintenanceLogRepository: MaintenanceLogRepository = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(MaintenanceLogRepositoryTypeRef().superType), MaintenanceLogRepository::class.java), null)
        val mapper: RalleTraToVehicleMapper = di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalleTraToVehicleMapperTypeRef().superType), RalleTraToVehicleMapper::class.java), null)
        // Argument positions mirror the lookups above: vehicle, odometer, maintenance, mapper.
        return SaveRalleTraAsVehicle(vehicleRepository, odometerLogRepository, maintenanceLogRepository, mapper)
    }
}
