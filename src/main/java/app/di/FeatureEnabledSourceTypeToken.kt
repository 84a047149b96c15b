package app.di

import app.galderix.FeatureEnabledSource
import app.stub.o_2

/**
 * Type token for FeatureEnabledSource.
 */
internal class FeatureEnabledSourceTypeToken : o_2<FeatureEnabledSource>()
