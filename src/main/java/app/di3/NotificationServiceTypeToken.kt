package app.di3

import app.ralletra.GetRalleTra
import app.stub.TypeToken

/**
 * Fixes GetRalleTra as the type argument of TypeToken; nothing else.
 */
class NotificationServiceTypeToken : TypeToken<GetRalleTra>()
