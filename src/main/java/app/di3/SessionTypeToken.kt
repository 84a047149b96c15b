package app.di3

import app.stub.o_2
import app.galderix.SettingsNavigator

/**
 * The type argument is SettingsNavigator, whatever the class name says.
 */
class SessionTypeToken: o_2<SettingsNavigator>()
