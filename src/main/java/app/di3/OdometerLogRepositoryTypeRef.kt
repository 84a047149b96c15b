package app.di3

import app.repository.OdometerLogRepository
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to OdometerLogRepository; ServiceBundleProvider resolves it.
 */
class OdometerLogRepositoryTypeRef : TypeToken<OdometerLogRepository>()
