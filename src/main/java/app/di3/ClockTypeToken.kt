package app.di3

import app.stub.o_2
import app.notifications2.RegisterNotificationsToken

/**
 * The type argument is RegisterNotificationsToken, not a clock type.
 */
class ClockTypeToken: o_2<RegisterNotificationsToken>()
