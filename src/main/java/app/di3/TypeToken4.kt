package app.di3

import app.features.usecase.FeatureListUseCase
import app.stub.o_2

/**
 * Being a subclass keeps FeatureListUseCase in its generic superclass signature.
 */
internal class TypeToken4 : o_2<FeatureListUseCase>()
