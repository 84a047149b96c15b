/*
 * Contract for logging screen views, events, events with parameter maps, and errors.
 */
package app.analytics2

interface AnalyticsLogger {
    fun logScreen(screenName: String)
    fun logEvent(eventName: String)
    fun logEventWithParams(eventName: String, params: Map<String, Any?>)
    fun logError(message: String)
}
