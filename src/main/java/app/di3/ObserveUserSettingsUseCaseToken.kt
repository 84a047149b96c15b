/*
 * Names a TypeToken subclass fixing ObserveUserSettingsUseCase as its type argument.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.ObserveUserSettingsUseCase

public class ObserveUserSettingsUseCaseToken : TypeToken<ObserveUserSettingsUseCase>()
