/*
 * Saves the given RalleTra unchanged and returns the same instance to the caller.
 */
package app.ralletra

import app.domain.model.RalleTra
import app.repository.RalleTraRepository

class UpdateRalleTra(
    private val ralleTraRepository: RalleTraRepository,
) {
    suspend operator fun invoke(params: RalleTra): RalleTra {
        ralleTraRepository.saveRalleTra(params)
        return params
    }
}
