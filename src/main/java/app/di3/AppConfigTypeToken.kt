package app.di3

import app.features.usecase.FeatureListUseCase
import app.stub.TypeToken

/**
 * Fixes FeatureListUseCase as TypeToken's type argument; declares nothing else.
 */
class AppConfigTypeToken : TypeToken<FeatureListUseCase>()
