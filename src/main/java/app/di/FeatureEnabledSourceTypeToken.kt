package app.di

import app.galderix.FeatureEnabledSource
import app.stub.TypeToken

/**
 * Type token for FeatureEnabledSource.
 */
internal class FeatureEnabledSourceTypeToken : TypeToken<FeatureEnabledSource>()
