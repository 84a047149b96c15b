package app.di

import app.concurrent.FeatureSettings
import app.stub.o_2

/**
 * Type token for FeatureSettings.
 * Subclassing keeps the FeatureSettings type argument, which a plain instance erases.
 */
internal class FeatureSettingsTypeToken : o_2<FeatureSettings>()
