package app.di

import app.concurrent.FeatureSettings
import app.stub.o_2

/**
 * Same type argument as FeatureSettingsTypeToken; either yields FeatureSettings.
 */
class FeatureSettingsTypeToken2 : o_2<FeatureSettings>()
