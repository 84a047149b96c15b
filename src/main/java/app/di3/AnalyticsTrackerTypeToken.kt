package app.di3

import app.session.UserSessionInitializer
import app.stub.TypeToken

/**
 * Fixes UserSessionInitializer as TypeToken's type argument; declares nothing else.
 */
class AnalyticsTrackerTypeToken : TypeToken<UserSessionInitializer>()
