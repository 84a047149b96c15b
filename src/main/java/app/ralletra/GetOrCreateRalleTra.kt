package app.ralletra

import app.domain.model.RalleTra
import app.repository.RalleTraRepository
import java.util.UUID

/**
 * Use case for getting or creating a pending vehicle for a user.
 * If a pending vehicle already exists for the user, it's returned.
 * Otherwise, a new pending vehicle is created and saved.
 */
class GetOrCreateRalleTra(private val ralleTraRepository: RalleTraRepository) {
    suspend operator fun invoke(userId: String): RalleTra =
        ralleTraRepository.getRalleTra(userId) ?: run {
            // The id is generated locally. The vehicle is saved before it is returned, so a later
            // call for this user finds the stored one.
            val newVehicleId = UUID.randomUUID().toString()
            RalleTra(vehicleId = newVehicleId, userId = userId).also { newRalleTra ->
                ralleTraRepository.saveRalleTra(newRalleTra)
            }
        }
}
