/*
 * Validates an adapter serial number, then stores it and a pin cut from it on the current user's
 * RalleTra, creating that record first if needed.
 */
package app.ralletra

import app.repository.RalleTraRepository
import app.user.usecase.GetCurrentUserUseCase
import co.miteno.domain.exceptions.InvalidAdapterSerialNumberException
import vehicle.reminder.ReminderDefaults

class SetRalleTraSerialNumber(
    private val getCurrentUser: GetCurrentUserUseCase,
    private val getOrCreateRalleTra: GetOrCreateRalleTra,
    private val ralleTraRepository: RalleTraRepository,
) {
    @Throws(InvalidAdapterSerialNumberException::class)
    suspend operator fun invoke(params: String) {
        val serialNumber = params
        // Accepts only GFR followed by exactly nine digits, such as GFR123456789. Anything else
        // throws before any user lookup.
        if (!Regex("^GFR[0-9]{9}\$").matches(serialNumber)) {
            throw InvalidAdapterSerialNumberException(serialNumber)
        }

        // Nothing to update without a signed-in user that has an id
        val userId = getCurrentUser()?.id ?: return
        val ralleTra = getOrCreateRalleTra(userId)

        // The pin is the serial's suffix starting at index ReminderDefaults.defaultInterval.
        val updatedRalleTra = ralleTra.copy(
            pin = serialNumber.substring(
                ReminderDefaults.defaultInterval
            ),
            adapterSerialNumber = serialNumber,
        )

        ralleTraRepository.saveRalleTra(updatedRalleTra)
    }
}
