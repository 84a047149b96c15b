/*
 * Carries RegisterNotificationsToken, not a clock, as TypeToken's argument for
 * UserUseCaseProvider2.
 */
package app.di3

import app.stub.TypeToken
import app.notifications2.RegisterNotificationsToken

class ClockTypeToken: TypeToken<RegisterNotificationsToken>()
