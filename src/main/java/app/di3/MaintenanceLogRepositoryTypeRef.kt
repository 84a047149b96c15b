package app.di3

import app.repository.MaintenanceLogRepository
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to MaintenanceLogRepository; ServiceBundleProvider resolves it.
 */
class MaintenanceLogRepositoryTypeRef : TypeToken<MaintenanceLogRepository>()
