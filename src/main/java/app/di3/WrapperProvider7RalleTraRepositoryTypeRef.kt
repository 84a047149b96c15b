package app.di3

import app.repository.RalleTraRepository
import app.stub.o_2

/**
 * RalleTraRepository reference resolved only by WrapperProvider7; PairProvider3 uses
 * another.
 */
class WrapperProvider7RalleTraRepositoryTypeRef : o_2<RalleTraRepository>()
