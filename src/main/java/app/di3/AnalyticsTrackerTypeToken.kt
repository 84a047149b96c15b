package app.di3

import app.session.UserSessionInitializer
import app.stub.o_2

/**
 * Fixes UserSessionInitializer as o_2's type argument; declares nothing else.
 */
class AnalyticsTrackerTypeToken : o_2<UserSessionInitializer>()
