/*
 * Carries PushUserProfileToRemoteOrQueue as TypeToken's argument for UserUseCaseProvider2.
 */
package app.di3

import app.stub.TypeToken
import app.user.usecase.PushUserProfileToRemoteOrQueue

class NotificationTypeToken: TypeToken<PushUserProfileToRemoteOrQueue>()
