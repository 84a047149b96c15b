package app.vehicle3

import app.domain.model.BusinessExpensesDomain
import app.domain.model.MileageRateType

/**
 * Domain fields go into columns with other names: vehicleId into model, userId into name.
 * toVehicle reads the same columns back.
 */
fun BusinessExpensesDomain.toEntity(): VehicleEntity {
    return VehicleEntity().apply {
        setId(this@toEntity.id)

        vehicleType = this@toEntity.method.label
        annualDistance = this@toEntity.maxDistanceKms
        fuelDensity = this@toEntity.rateKm
        electric = this@toEntity.maximumEnabled
        model = this@toEntity.vehicleId
        name = this@toEntity.userId
    }
}

/**
 * Returns null when id, vehicleType, model or name is null.
 */
fun VehicleEntity.toVehicle(): BusinessExpensesDomain? {
    val id = getId() ?: return null
    val mileageRateType =
        MileageRateType.values().firstOrNull {
            it.label.equals(
                vehicleType ?: return null,
                true
            )
        } ?: return null
    // Missing distance, rate and flag fall back to 5000.0, 0.78 and false.
    return BusinessExpensesDomain(
        id = id,
        vehicleId = model ?: return null,
        userId = name ?: return null,
        method = mileageRateType,
        maxDistanceKms = annualDistance ?: 5_000.0,
        rateKm = fuelDensity ?: 0.78,
        maximumEnabled = electric ?: false,
    )
}
