package app.di3

import app.repository.RalleTraRepository
import app.stub.TypeToken

/**
 * RalleTraRepository reference resolved only by WrapperProvider7; PairProvider3 uses
 * another.
 */
class WrapperProvider7RalleTraRepositoryTypeRef : TypeToken<RalleTraRepository>()
