package app.di3

import app.repository.RalleTraRepository
import app.stub.o_2

/**
 * Its superclass signature keeps RalleTraRepository, which erasure would otherwise drop.
 */
class TripleDependencyProviderTokenC : o_2<RalleTraRepository>()
