/*
 * Empty subclass capturing FeatureSettings as its TypeToken supertype's type argument.
 */
package app.di

import app.concurrent.FeatureSettings
import app.stub.TypeToken

class FeatureSettingsTypeToken2 : TypeToken<FeatureSettings>()
