package app.di

import app.concurrent.FeatureSettings
import app.stub.o_2

/**
 * Type token for FeatureSettings.
 */
internal class FeatureSettingsTypeToken : o_2<FeatureSettings>()
