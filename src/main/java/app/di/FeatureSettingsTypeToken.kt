package app.di

import app.concurrent.FeatureSettings
import app.stub.TypeToken

/**
 * Type token for FeatureSettings.
 * Subclassing keeps the FeatureSettings type argument, which a plain instance erases.
 */
internal class FeatureSettingsTypeToken : TypeToken<FeatureSettings>()
