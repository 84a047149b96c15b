package app.di3

import app.stub.o_2
import user.settings.UserSettingsRepository

/**
 * Carries UserSettingsRepository as its superclass type argument, for ServiceProviderV.
 */
internal class ServiceTypeTokenVB : o_2<UserSettingsRepository>()
