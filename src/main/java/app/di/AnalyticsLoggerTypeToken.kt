package app.di

import app.analytics2.AnalyticsLogger
import app.stub.o_2

/**
 * Type token for AnalyticsLogger.
 */
internal class AnalyticsLoggerTypeToken : o_2<AnalyticsLogger>()
