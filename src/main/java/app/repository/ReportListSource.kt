/*
 * Streams the current list of active features as a Flow.
 */
package app.repository

import app.domain.model.FeatureDomain
import kotlinx.coroutines.flow.Flow

interface ReportListSource {
    fun observeActiveFeatures(): Flow<List<FeatureDomain>>
}
