package app.di3

import app.health.repository.AppHealthRepository
import app.stub.o_2

/**
 * Fixes o_2's type argument to AppHealthRepository; WrapperProvider3 resolves it.
 */
class AppHealthRepositoryTypeRef : o_2<AppHealthRepository>()
