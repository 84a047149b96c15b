package app.di

import app.concurrent.FeatureSettings
import app.stub.TypeToken

/**
 * Type token for FeatureSettings provider.
 */
internal class FeatureSettingsProviderTypeToken : TypeToken<FeatureSettings>()
