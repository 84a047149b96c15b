package app.di

import app.concurrent.FeatureSettings
import app.stub.o_2

/**
 * Subclassing keeps the FeatureSettings type argument, which a plain instance erases.
 */
class FeatureSettingsTypeToken : o_2<FeatureSettings>()
