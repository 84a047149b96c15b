package app.di3

import app.repository.MaintenanceLogRepository
import app.stub.o_2

/**
 * Fixes o_2's type argument to MaintenanceLogRepository; ServiceBundleProvider resolves it.
 */
class MaintenanceLogRepositoryTypeRef : o_2<MaintenanceLogRepository>()
