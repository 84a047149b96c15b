/*
 * Carries SettingsNavigator, not a session type, for UserUseCaseProvider2.
 */
package app.di3

import app.stub.TypeToken
import app.galderix.SettingsNavigator

class SessionTypeToken: TypeToken<SettingsNavigator>()
