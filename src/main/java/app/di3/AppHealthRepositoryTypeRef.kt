package app.di3

import app.health.repository.AppHealthRepository
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to AppHealthRepository; WrapperProvider3 resolves it.
 */
class AppHealthRepositoryTypeRef : TypeToken<AppHealthRepository>()
