/*
 * Captures AndroidAnalytics as the type argument of its generic TypeToken supertype.
 */
package app.di

import analytics.AndroidAnalytics
import app.stub.TypeToken

class AndroidAnalyticsTypeToken : TypeToken<AndroidAnalytics>()
