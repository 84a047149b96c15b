package app.galderix

import kotlinx.coroutines.flow.Flow

/**
 * An interface for checking if a certain feature is enabled
 */
interface FeatureEnabledSource {
    /**
     * A flow, so callers see later changes, not just one value.
     */
    fun isEnabled(): Flow<Boolean>
}
