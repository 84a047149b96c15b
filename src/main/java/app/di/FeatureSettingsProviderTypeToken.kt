package app.di

import app.concurrent.FeatureSettings
import app.stub.o_2

/**
 * Type token for FeatureSettings provider.
 */
internal class FeatureSettingsProviderTypeToken : o_2<FeatureSettings>()
