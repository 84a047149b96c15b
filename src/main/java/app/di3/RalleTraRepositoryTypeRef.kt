package app.di3

import app.repository.RalleTraRepository
import app.stub.o_2

/**
 * Same type argument as WrapperProvider7RalleTraRepositoryTypeRef; PairProvider3 resolves
 * this one.
 */
class RalleTraRepositoryTypeRef : o_2<RalleTraRepository>()
