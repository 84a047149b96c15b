/*
 * Names a TypeToken subclass fixing GetUserSettingsUseCase as its type argument.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.GetUserSettingsUseCase

public class GetUserSettingsUseCaseToken : TypeToken<GetUserSettingsUseCase>()
