package app.di

import analytics.AndroidAnalytics
import app.stub.o_2

/**
 * Subclassing keeps the AndroidAnalytics type argument, which a plain instance erases.
 */
class AndroidAnalyticsTypeToken : o_2<AndroidAnalytics>()
