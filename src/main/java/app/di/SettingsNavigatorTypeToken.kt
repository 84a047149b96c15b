package app.di

import app.galderix.SettingsNavigator
import app.stub.TypeToken

/**
 * Type token for SettingsNavigator.
 */
internal class SettingsNavigatorTypeToken : TypeToken<SettingsNavigator>()
