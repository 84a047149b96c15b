package app.di3

import app.repository.OdometerLogRepository
import app.stub.o_2

/**
 * Fixes o_2's type argument to OdometerLogRepository; ServiceBundleProvider resolves it.
 */
class OdometerLogRepositoryTypeRef : o_2<OdometerLogRepository>()
