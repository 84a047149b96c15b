package app.di3

import app.repository.RalleTraRepository
import app.stub.TypeToken

/**
 * Its superclass signature keeps RalleTraRepository, which erasure would otherwise drop.
 */
class TripleDependencyProviderTokenC : TypeToken<RalleTraRepository>()
