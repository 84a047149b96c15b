package app.di3

import app.notifications2.RegisterNotificationsToken
import app.stub.TypeToken

/**
 * Fixes TypeToken's type argument to RegisterNotificationsToken, kept past erasure by subclassing.
 */
class RegisterNotificationsTokenTypeRef : TypeToken<RegisterNotificationsToken>()
