package app.di3

import app.features.usecase.FeatureListUseCase
import app.stub.o_2

/**
 * Fixes FeatureListUseCase as o_2's type argument; declares nothing else.
 */
class AppConfigTypeToken : o_2<FeatureListUseCase>()
