package ruledetails

import app.vehicle2.VehicleDomain
import vehicle.VehicleUiModel
import vehicle.toVehicleUiModel

// Maps every vehicle to its UI model, marked as selected when its id is among selectedIds.
internal suspend fun buildVehicleModels(selectedIds: Set<String>, allVehicles: List<VehicleDomain>): Set<VehicleUiModel> =
    allVehicles.map { vehicleEntity: VehicleDomain ->
        vehicleEntity.toVehicleUiModel(selectedIds.contains(vehicleEntity.vehicleId))
    }.toSet()
