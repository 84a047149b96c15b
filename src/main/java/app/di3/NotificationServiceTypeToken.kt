package app.di3

import app.ralletra.GetRalleTra
import app.stub.o_2

/**
 * Fixes GetRalleTra as the type argument of o_2; nothing else.
 */
class NotificationServiceTypeToken : o_2<GetRalleTra>()
