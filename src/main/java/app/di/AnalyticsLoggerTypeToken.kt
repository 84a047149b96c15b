package app.di

import app.analytics2.AnalyticsLogger
import app.stub.TypeToken

/**
 * Type token for AnalyticsLogger.
 */
internal class AnalyticsLoggerTypeToken : TypeToken<AnalyticsLogger>()
