package app.di3

import app.user.usecase.ObserveUserSettingsUseCase
import app.stub.o_2

/**
 * Concrete subclass, so ObserveUserSettingsUseCase survives erasure for the first lookup in
 * TripleProvider.
 */
class TripleProviderTokenA : o_2<ObserveUserSettingsUseCase>()
