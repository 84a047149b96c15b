/*
 * Subclass keeping UserSettingsRepository as its superclass type argument, read by
 * ServiceProviderW.
 */
package app.di3

import app.stub.TypeToken
import user.settings.UserSettingsRepository

internal class TypeTokenWB : TypeToken<UserSettingsRepository>()
