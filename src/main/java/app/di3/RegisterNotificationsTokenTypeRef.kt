package app.di3

import app.notifications2.RegisterNotificationsToken
import app.stub.o_2

/**
 * Fixes o_2's type argument to RegisterNotificationsToken, kept past erasure by subclassing.
 */
class RegisterNotificationsTokenTypeRef : o_2<RegisterNotificationsToken>()
