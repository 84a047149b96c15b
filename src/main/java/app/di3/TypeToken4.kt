/*
 * Subclass capturing FeatureListUseCase as its generic superclass type argument.
 */
package app.di3

import app.features.usecase.FeatureListUseCase
import app.stub.TypeToken

internal class TypeToken4 : TypeToken<FeatureListUseCase>()
