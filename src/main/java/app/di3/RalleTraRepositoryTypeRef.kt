package app.di3

import app.repository.RalleTraRepository
import app.stub.TypeToken

/**
 * Same type argument as WrapperProvider7RalleTraRepositoryTypeRef; PairProvider3 resolves
 * this one.
 */
class RalleTraRepositoryTypeRef : TypeToken<RalleTraRepository>()
