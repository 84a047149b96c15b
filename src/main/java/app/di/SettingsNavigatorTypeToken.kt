package app.di

import app.galderix.SettingsNavigator
import app.stub.o_2

/**
 * Type token for SettingsNavigator.
 */
internal class SettingsNavigatorTypeToken : o_2<SettingsNavigator>()
