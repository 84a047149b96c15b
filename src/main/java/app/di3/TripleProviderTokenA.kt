/*
 * Its generic superclass records ObserveUserSettingsUseCase for TripleProvider's first lookup.
 */
package app.di3

import app.user.usecase.ObserveUserSettingsUseCase
import app.stub.TypeToken

class TripleProviderTokenA : TypeToken<ObserveUserSettingsUseCase>()
