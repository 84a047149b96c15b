package app.vehicle3

import app.domain.model.BusinessExpensesDomain
import app.domain.model.MileageRateType

/** Each domain field goes into the column of the same name; toVehicle reads them back. */
fun BusinessExpensesDomain.toEntity(): VehicleEntity {
    return VehicleEntity().apply {
        id = this@toEntity.id

        method = this@toEntity.method.label
        maxDistanceKms = this@toEntity.maxDistanceKms
        rateKm = this@toEntity.rateKm
        maximumEnabled = this@toEntity.maximumEnabled
        vehicleId = this@toEntity.vehicleId
        userId = this@toEntity.userId
    }
}

/**
 * Returns null when id, method, vehicleId or userId is null.
 */
fun VehicleEntity.toVehicle(): BusinessExpensesDomain? {
    val id = id ?: return null
    val mileageRateType =
        MileageRateType.values().firstOrNull {
            it.label.equals(
                method ?: return null,
                true
            )
        } ?: return null
    // Missing distance, rate and flag fall back to 5000.0, 0.78 and false.
    return BusinessExpensesDomain(
        id = id,
        vehicleId = vehicleId ?: return null,
        userId = userId ?: return null,
        method = mileageRateType,
        maxDistanceKms = maxDistanceKms ?: 5_000.0,
        rateKm = rateKm ?: 0.78,
        maximumEnabled = maximumEnabled ?: false,
    )
}

/** The two mappings under the name their callers use: VehicleMapper.toVehicle / toEntity. */
object VehicleMapper {
    @JvmStatic
    fun toVehicle(entity: VehicleEntity): BusinessExpensesDomain? = entity.toVehicle()

    @JvmStatic
    fun toEntity(businessExpenses: BusinessExpensesDomain): VehicleEntity = businessExpenses.toEntity()
}
