package app.features.usecase

import app.domain.model.FeatureDomain
import app.repository.ReportListSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Use case for retrieving a Flow containing a list of Features.
 * It is responsible for managing the execution context of the Flow.
 */
class FeatureListUseCase(
    private val featuresRepository: ReportListSource
) {

    /**
     * Fetches a Flow containing a list of Features.
     *
     * @return A Flow emitting a list of FeatureDomain objects.
     */
    fun getFeatures(): Flow<List<FeatureDomain>> {
        // flowOn runs features() and the operators upstream of it in the context from Dispatchers.Main.
        // Collectors keep their own context.
        return featuresRepository.observeActiveFeatures().flowOn(Dispatchers.Main)
    }
}
